/*
 * Handles a swipe on a channel row. The channel is flagged deleted in the database at once,
 * dropped from the adapter, and a snackbar is shown. The undo listener and the dismissal callback
 * share one array holding that channel, and its contents decide whether the later delete runs.
 */
package app.channel.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.channel.Channel;
import app.channel.ChannelDaoImpl;
import app.galrivio.player.common.ads.ItemTouchCallback;
import app.galrivio.player.db.AppDatabase;
import app.galrivio.player.ui.channel.ChannelFragment;
import app.galrivio.player.ui.channel.adapter.ChannelListAdapter;

import com.google.android.material.snackbar.Snackbar;

public class ChannelItemHolder implements ItemTouchCallback.SwipeStateListener {
    public final ChannelFragment.Binder fragment;
    public final View view;

    public ChannelItemHolder(ChannelFragment.Binder fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * Marks the swiped channel deleted and takes its row out of the list. The snackbar's UNDO
     * brings it back; when the snackbar closes otherwise, the row is deleted for good.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        ChannelListAdapter adapter = fragment.channelFragment.adapter;
        // The channel is captured before removal. Wrapping it in an array lets the undo listener
        // null the slot and so cancel the callback's delete.
        Channel[] channels = new Channel[]{adapter.channels.get(position)};
        ChannelDaoImpl channelDao = (ChannelDaoImpl) AppDatabase.getInstance(fragment.channelFragment.getActivity().getApplicationContext()).channelDao();
        channelDao.database.assertNotSuspendingTransaction();
        // The mark-deleted statement is pooled by the DAO. It is bound, run in a transaction, and
        // handed back in finally even if the update throws.
        SupportSQLiteStatement statement = channelDao.markDeletedStatement.acquire();
        statement.bindLong(1, channels[0].uid);
        channelDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            channelDao.database.setTransactionSuccessful();
        } finally {
            channelDao.database.endTransaction();
            channelDao.markDeletedStatement.release(statement);
        }
        // The row leaves the adapter only after the database update. The same position goes to the
        // undo listener for reinsertion.
        adapter.channels.remove(position);
        adapter.notifyItemRemoved(position);
        Snackbar snackbar = Snackbar.make(view, channels[0].name + " removed !", Snackbar.LENGTH_LONG);
        snackbar.setAction("UNDO", new ChannelDeleteClickListener(this, channels, position));
        snackbar.addCallback(new PermanentDeleteCallback(this, channels));
        snackbar.show();
    }

}
