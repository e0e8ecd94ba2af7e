/*
 * Runs when a favorite group is picked for a channel. It marks both the in-memory channel and its
 * stored row as favorite with that group's id and writes the row. It then refreshes the list and
 * closes the dialog.
 */
package app.channel.ui.list;

import app.channel.Channel;
import app.channel.ChannelDao;
import app.channel.ChannelDaoImpl;
import app.channel.Favorite;
import app.ui.dialog2.BottomDialog;
import app.galrivio.player.ui.channel.adapter.FavoriteGroupAdapter;
import app.galrivio.player.db.AppDatabase;
import app.galrivio.player.ui.channel.ChannelFragment;

public class SaveChannelCallback implements FavoriteGroupAdapter.FavoriteGroupListener {
    public final Channel channel;
    public final ChannelFragment fragment;

    public void onChannelSaved(Favorite favorite) {
        this.channel.isFavorite = true;
        this.channel.favoriteId = favorite.id;
        ChannelDao channelDao = AppDatabase.getInstance(fragment.getActivity().getApplicationContext()).channelDao();
        // List rows hold only the summary columns, so the stored row is updated to keep the rest.
        Channel stored = channelDao.findByUid(this.channel.uid);
        stored.isFavorite = true;
        stored.favoriteId = favorite.id;
        ((ChannelDaoImpl) channelDao).update(stored);
        fragment.adapter.notifyDataSetChanged();
        // The channel joins the fragment's favorite list, which the chip filter hands to the
        // adapter when a favorite chip is checked.
        fragment.favoriteChannels.add(channel);
        BottomDialog dialog = fragment.dialog;
        // Both the bottom dialog and the dialog inside its builder are dismissed. With no dialog
        // open, nothing is closed.
        if (dialog != null) {
            dialog.dismiss();
            fragment.dialog.builder.dialog.dismiss();
        }
    }

    public SaveChannelCallback(ChannelFragment fragment, Channel channel) {
        this.fragment = fragment;
        this.channel = channel;
    }
}
