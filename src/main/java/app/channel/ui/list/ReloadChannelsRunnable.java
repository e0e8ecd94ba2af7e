/*
 * Refreshes the channel fragment when run. Favorite chips are reloaded first, then the channel
 * list through loadChannels with false.
 */
package app.channel.ui.list;

import app.galrivio.player.ui.channel.ChannelFragment;

public final class ReloadChannelsRunnable implements Runnable {
    public final ChannelFragment fragment;

    @Override
    public final void run() {
        ChannelFragment fragment = this.fragment;
        int i = ChannelFragment.DEFAULT_VALUE;
        fragment.loadFavoriteChips();
        fragment.loadChannels(false);
    }

    public ReloadChannelsRunnable(ChannelFragment fragment) {
        this.fragment = fragment;
    }
}
