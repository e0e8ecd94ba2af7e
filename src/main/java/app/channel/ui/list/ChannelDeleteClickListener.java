package app.channel.ui.list;

import android.view.View;

import app.channel.Channel;
import app.channel.ChannelDao;
import app.channel.ChannelDaoImpl;
import app.galrivio.player.ui.channel.adapter.ChannelListAdapter;
import app.galrivio.player.db.AppDatabase;

import f.v.m_2;

/**
 * Puts the channel held in channels[0] back. It runs restoreStatement on the channel's uid, then
 * re-inserts the channel into the adapter at its recorded position.
 */
public class ChannelDeleteClickListener implements View.OnClickListener {
    public final Channel[] channels;
    public final int position;
    public final ChannelItemHolder viewHolder;

    @Override
    public void onClick(View view) {
        ChannelDao channelDao = AppDatabase.getInstance(viewHolder.fragment.channelFragment.getActivity().getApplicationContext()).channelDao();
        int uid = channels[0].uid;
        ChannelDaoImpl _this = (ChannelDaoImpl) channelDao;
        _this.database.b();
        f.x.a.f.f_2 n = _this.restoreStatement.a();
        n.c.bindLong(1, uid);
        _this.database.c();
        try {
            n.d();
            // l() is reached only when d() returns without throwing. g() runs either way.
            _this.database.l();
        } finally {
            _this.database.g();
            m_2 statement = _this.restoreStatement;
            // release the shared statement once it is no longer in use
            if (n == statement.c) {
                statement.a.set(false);
            }
        }
        ChannelListAdapter channelFragment = viewHolder.fragment.channelFragment.adapter;
        Channel channel = channels[0];
        int position = this.position;
        channelFragment.channels.add(position, channel);
        channelFragment.notifyItemInserted(position);
        // Clearing the shared slot makes PermanentDeleteCallback skip its delete, because it
        // checks channels[0] for null.
        channels[0] = null;
    }

    public ChannelDeleteClickListener(ChannelItemHolder viewHolder, Channel[] channels, int position) {
        this.viewHolder = viewHolder;
        this.channels = channels;
        this.position = position;
    }

}
