/*
 * Snackbar UNDO action for a swiped channel. It runs the DAO's restore statement on the channel's
 * uid inside a transaction. It then puts the channel back into the adapter at the index it was
 * swiped from. Finally it clears the shared one-element array, so the dismissal callback skips its
 * permanent delete.
 */
package app.channel.ui.list;

import android.view.View;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.channel.Channel;
import app.channel.ChannelDao;
import app.channel.ChannelDaoImpl;
import app.galrivio.player.ui.channel.adapter.ChannelListAdapter;
import app.galrivio.player.db.AppDatabase;

public class ChannelDeleteClickListener implements View.OnClickListener {
    /**
     * One-element array shared with PermanentDeleteCallback. Slot 0 holds the swiped channel until
     * the undo action clears it.
     */
    public final Channel[] channels;
    public final int position;
    public final ChannelItemHolder viewHolder;

    @Override
    public void onClick(View view) {
        ChannelDao channelDao = AppDatabase.getInstance(viewHolder.fragment.channelFragment.getActivity().getApplicationContext()).channelDao();
        int uid = channels[0].uid;
        ChannelDaoImpl channelDaoImpl = (ChannelDaoImpl) channelDao;
        channelDaoImpl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = channelDaoImpl.restoreStatement.acquire();
        statement.bindLong(1, uid);
        channelDaoImpl.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // setTransactionSuccessful is reached only when the update returns without throwing.
            // endTransaction runs either way.
            channelDaoImpl.database.setTransactionSuccessful();
        } finally {
            channelDaoImpl.database.endTransaction();
            // release the shared statement once it is no longer in use
            channelDaoImpl.restoreStatement.release(statement);
        }
        ChannelListAdapter adapter = viewHolder.fragment.channelFragment.adapter;
        Channel channel = channels[0];
        int position = this.position;
        // Reinserting at the recorded index puts the row back where it was taken out, and
        // notifyItemInserted animates only that row.
        adapter.channels.add(position, channel);
        adapter.notifyItemInserted(position);
        // The dismissal callback checks this slot for null, so the channel restored here is not
        // deleted afterwards.
        channels[0] = null;
    }

    public ChannelDeleteClickListener(ChannelItemHolder viewHolder, Channel[] channels, int position) {
        this.viewHolder = viewHolder;
        this.channels = channels;
        this.position = position;
    }

}
