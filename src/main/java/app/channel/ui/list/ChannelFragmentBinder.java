/*
 * Adapter click handler that holds the ChannelFragment.Binder given at construction and declares
 * no other members.
 */
package app.channel.ui.list;

import app.galrivio.player.ui.channel.adapter.ChannelListAdapter;
import app.galrivio.player.ui.channel.ChannelFragment;

public class ChannelFragmentBinder implements ChannelListAdapter.ChannelClickHandler {
    public final ChannelFragment.Binder binder;

    public ChannelFragmentBinder(ChannelFragment.Binder binder) {
        this.binder = binder;
    }

}
