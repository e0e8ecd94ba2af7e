/*
 * Handles a tap on a channel row by moving the adapter's highlighted selection to the tapped row.
 * When a click handler is set, it also opens the player with the chosen channel and a window of
 * nearby channel ids. The handler must be a ChannelFragmentBinder, whose fragment supplies the
 * activity, the chip group and the channel lists. The ids come from the favorites list when a chip
 * other than the all-channels chip is checked, and from the full list otherwise.
 */
package app.galrivio.player.ui.channel.adapter;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.Channel;
import app.channel.ui.list.ChannelFragmentBinder;
import app.galrivio.player.PlayerActivity;
import app.galrivio.player.R;
import app.galrivio.player.ui.channel.ChannelFragment;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

public class ChannelPlayClickListener implements View.OnClickListener {
    public final ChannelListAdapter adapter;
    public final ChannelListAdapter.ChannelViewHolder holder;


    public ChannelPlayClickListener(ChannelListAdapter adapter, ChannelListAdapter.ChannelViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // NO_POSITION means the holder has no usable position, so the selection stays as it was.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            //return if nothing is found
            return;
        }

        //1. refresh the previously selected channel
        adapter.notifyItemChanged(adapter.selectedPosition);
        //2. Now set current channel as selected
        adapter.selectedPosition = holder.getAdapterPosition();
        //3. refresh the newly selected channel
        adapter.notifyItemChanged(adapter.selectedPosition);
        // The selection is updated before this check, so the row highlight changes even when no
        // handler is set.
        if(adapter.clickHandler !=null){

            Channel channel = adapter.channels.get(adapter.selectedPosition);
            ChannelFragmentBinder binder = (ChannelFragmentBinder) adapter.clickHandler;
            Intent intent = new Intent(binder.binder.channelFragment.getActivity(), PlayerActivity.class);
            intent.putExtra("CHANNEL_ID", channel.uid);
            intent.putExtra("PLAYLIST_ID", channel.playlistId);
            ArrayList<String> ids = new ArrayList<>();
            ChipGroup chipGroup = binder.binder.channelFragment.chipGroup;
            List<Channel> channelList;
            // A missing chip group counts as showing all channels.
            if (chipGroup != null && chipGroup.getCheckedChipId() != R.id.all_channel) {
                channelList = binder.binder.channelFragment.favoriteChannels;
            } else {
                channelList = binder.binder.channelFragment.channels;
            }
            // pass the ids of at most 1000 channels around the clicked one to the player
            int index = channelList.indexOf(channel);
            int start;
            int end;
            // The window spans up to 1000 entries and starts 500 before the tapped channel. Index
            // 1200 gives 700 to 1700, while index 300 (or -1 when the channel is not in the list)
            // gives 0 to 1000. The end is then capped at the list size.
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
                ChannelFragment channelFragment = binder.binder.channelFragment;
                // With a favorite chip checked, only channels whose favoriteId equals the checked
                // chip's id are passed, so the window may yield fewer than 1000 ids.
                if (channelFragment.favorites != null && channelFragment.chipGroup.getCheckedChipId() != R.id.all_channel) {
                    Integer favoriteId = item.favoriteId;
                    if (favoriteId == null || favoriteId.intValue() != binder.binder.channelFragment.chipGroup.getCheckedChipId()) {
                        continue;
                    }
                }
                ids.add("" + item.uid);
            }
            // The ids go as strings under LIST, alongside CHANNEL_ID and PLAYLIST_ID.
            intent.putStringArrayListExtra("LIST", ids);
            Fragment fragment = binder.binder.channelFragment;
            // Throws IllegalStateException, naming the fragment, when it is not attached.
            fragment.startActivityForResult(intent, 1, null);
        }

        Message message = new Message();
        message.obj = adapter.channels.get(adapter.selectedPosition);
        message.what = 1;
        Log.d("StationListAdapter", "onClick: clicked on:" + adapter.channels.get(adapter.selectedPosition).name);
    }
}
