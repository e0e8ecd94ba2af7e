/*
 * On click, opens the channel fragment's add-favorite dialog with a null argument. The click
 * changes no filter state itself.
 */
package app.channel.ui.list;

import android.view.View;

import app.galrivio.player.ui.channel.ChannelFragment;

public class ClearFilterClickListener implements View.OnClickListener {
    public final ChannelFragment.FragmentBinder fragmentBinder;

    public ClearFilterClickListener(ChannelFragment.FragmentBinder fragmentBinder) {
        this.fragmentBinder = fragmentBinder;
    }

    @Override
    public void onClick(View view) {
        // The fragment is looked up through the binder on each click rather than stored here.
        ChannelFragment fragment = fragmentBinder.channelFragment;
        int DEFAULT_VALUE = ChannelFragment.DEFAULT_VALUE;
        fragment.showAddFavoriteDialog(null);
    }
}
