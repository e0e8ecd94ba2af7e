/*
 * Snackbar callback that finishes a swipe delete. On dismissal it removes the channel row from the
 * database through the DAO's deletion adapter, inside a transaction. It skips this if the undo
 * action has already cleared the shared array slot.
 */
package app.channel.ui.list;

import app.channel.Channel;
import app.channel.ChannelDao;
import app.channel.ChannelDaoImpl;
import app.galrivio.player.db.AppDatabase;

import com.google.android.material.snackbar.Snackbar;

public class PermanentDeleteCallback extends Snackbar.Callback {
    /**
     * The same one-element array the undo listener holds; a null slot means the channel was
     * restored.
     */
    public final Channel[] channels;
    public final ChannelItemHolder holder;

    @Override
    public void onDismissed(Snackbar bar, int event) {
        Snackbar snackbar = (Snackbar) bar;
        Channel[] current = channels;
        // The delete is skipped when the array is empty, the slot is null, or getActivity() or its
        // application context is null. The event code is never consulted.
        if (current.length > 0 && current[0] != null && holder.fragment.channelFragment.getActivity() != null && holder.fragment.channelFragment.getActivity().getApplicationContext() != null) {
            ChannelDao channelDao = AppDatabase.getInstance(holder.fragment.channelFragment.getActivity().getApplicationContext()).channelDao();
            Channel channel = channels[0];
            ChannelDaoImpl channelDaoImpl = (ChannelDaoImpl) channelDao;
            channelDaoImpl.database.assertNotSuspendingTransaction();
            channelDaoImpl.database.beginTransaction();
            try {
                // The deletion adapter deletes the row matching this channel entity. If it throws
                // before setTransactionSuccessful, endTransaction in finally rolls the transaction
                // back.
                channelDaoImpl.deletionAdapter.handle(channel);
                channelDaoImpl.database.setTransactionSuccessful();
            } finally {
                channelDaoImpl.database.endTransaction();
            }
        }
    }

    public PermanentDeleteCallback(ChannelItemHolder holder, Channel[] channels) {
        super();
        this.holder = holder;
        this.channels = channels;
    }
}
