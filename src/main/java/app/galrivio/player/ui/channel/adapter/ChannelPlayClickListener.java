package app.galrivio.player.ui.channel.adapter;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.channel.Channel;
import app.channel.ui.list.ChannelFragmentBinder;
import app.galrivio.player.PlayerActivity;
import app.galrivio.player.R;
import app.galrivio.player.ui.channel.ChannelFragment;

import com.google.android.material.chip.ChipGroup;

import f.n.b.n_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks the tapped row as selected. When a click handler is set, it also opens PlayerActivity with
 * the channel and a window of nearby channel ids.
 */
public class ChannelPlayClickListener implements View.OnClickListener {
    public final ChannelListAdapter adapter;
    public final ChannelListAdapter.ChannelViewHolder holder;


    public ChannelPlayClickListener(ChannelListAdapter adapter, ChannelListAdapter.ChannelViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // -1 means the holder has no usable position, so the selection stays as it was.
        if (holder.e() == -1) {
            //return if nothing is found
            return;
        }

        //1. refresh the previously selected channel
        adapter.d(adapter.selectedPosition);
        //2. Now set current channel as selected
        adapter.selectedPosition = holder.e();
        //3. refresh the newly selected channel
        adapter.d(adapter.selectedPosition);
        if(adapter.clickHandler !=null){

            Channel channel = adapter.channels.get(adapter.selectedPosition);
            // The click handler must be a ChannelFragmentBinder.
            ChannelFragmentBinder binder = (ChannelFragmentBinder) adapter.clickHandler;
            Intent intent = new Intent(binder.listener.fragment.i(), PlayerActivity.class);
            intent.putExtra("CHANNEL_ID", channel.id);
            intent.putExtra("PLAYLIST_ID", channel.playlistId);
            ArrayList<String> ids = new ArrayList<>();
            ChipGroup chipGroup = binder.listener.fragment.chipGroup;
            List<Channel> channelList;
            // Any chip other than "all" sends the filtered list instead of the full one.
            if (chipGroup != null && chipGroup.getCheckedChipId() != R.id.all_channel) {
                channelList = binder.listener.fragment.filteredChannels;
            } else {
                channelList = binder.listener.fragment.allChannels;
            }
            // pass the ids of at most 1000 channels around the clicked one to the player
            int index = channelList.indexOf(channel);
            int start;
            int end;
            // Index 700 gives 200..1199 and index 300 gives 0..999. End is cut to the list size
            // but start is not moved back, so index 700 in an 800-item list sends only 200..799.
            if (index > 500) {
                start = index - 500;
                end = start + 1000;
            } else {
                start = 0;
                end = 1000;
            }
            if (end > channelList.size()) {
                end = channelList.size();
            }
            for (; start < end; start++) {
                Channel item = channelList.get(start);
                ChannelFragment channelFragment = binder.listener.fragment;
                // With a group filter and a chip other than "all", only channels whose favoriteId
                // equals the checked chip id are kept; a null favoriteId is skipped.
                if (channelFragment.groupFilter != null && channelFragment.chipGroup.getCheckedChipId() != R.id.all_channel) {
                    Integer favoriteId = item.favoriteId;
                    if (favoriteId == null || favoriteId.intValue() != binder.listener.fragment.chipGroup.getCheckedChipId()) {
                        continue;
                    }
                }
                // Ids travel as strings in the LIST extra.
                ids.add("" + item.id);
            }
            intent.putStringArrayListExtra("LIST", ids);
            Fragment fragment = binder.listener.fragment;
            n_2 host = fragment.t_2;
            // A null t_2 throws here, naming the fragment, instead of failing in the call below.
            if (host == null) {
                throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
            }
            host.j(fragment, intent, 1, null);
        }

        Message message = new Message();
        message.obj = adapter.channels.get(adapter.selectedPosition);
        message.what = 1;
        Log.d("StationListAdapter", "onClick: clicked on:" + adapter.channels.get(adapter.selectedPosition).name);
    }
}
