/*
 * Adapter select listener that keeps the ChannelFragment.Binder passed to its constructor and
 * declares no other members.
 */
package app.channel.ui.list;

import app.galrivio.player.ui.channel.adapter.ChannelListAdapter;
import app.galrivio.player.ui.channel.ChannelFragment;

public class ChannelFragmentCallbackBinder implements ChannelListAdapter.ChannelSelectListener {
    public final ChannelFragment.Binder binder;

    public ChannelFragmentCallbackBinder(ChannelFragment.Binder binder) {
        this.binder = binder;
    }

}
