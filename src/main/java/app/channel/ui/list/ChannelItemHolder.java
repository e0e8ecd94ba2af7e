package app.channel.ui.list;

import android.view.View;

import app.galrivio.player.common.ads.ItemTouchCallback;
import app.galrivio.player.ui.channel.ChannelFragment;

/**
 * Pairs an item's view with the ChannelFragment.Binder that the delete and restore callbacks reach
 * the fragment through.
 */
public class ChannelItemHolder implements ItemTouchCallback.SwipeStateListener {
    public final ChannelFragment.Binder fragment;
    public final View view;

    public ChannelItemHolder(ChannelFragment.Binder fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

}
