/*
 * Opens the channel screen for a tapped group. It always passes the playlist id, and for every
 * entry except All Channels it also passes the group's title and type.
 */
package app.channel.ui.list;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.navigation.Navigation;

import app.galrivio.player.R;
import app.galrivio.player.ui.channel.GroupFragment;

public class GroupItemClickListener implements AdapterView.OnItemClickListener {
    public final GroupFragment.Host fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long viewId) {
        Bundle bundle = new Bundle();
        bundle.putInt("playlist_id", fragment.groupFragment.playlistId);
        // A null entry, a null title, or the exact title All Channels leaves out the group keys,
        // so the bundle holds only playlist_id. A title such as News adds playlist_group set to
        // News, plus the group's type.
        if (fragment.groupFragment.channelGroups.get(position) != null
                && fragment.groupFragment.channelGroups.get(position).title != null
                && !fragment.groupFragment.channelGroups.get(position).title.equals("All Channels")) {
            bundle.putString("playlist_group", fragment.groupFragment.channelGroups.get(position).title);
            bundle.putSerializable("playlist_group_type", fragment.groupFragment.channelGroups.get(position).type);
        }
        Navigation.findNavController(fragment.groupFragment.getView()).navigate(R.id.action_nav_group_to_nav_channel, bundle, null);
    }

    public GroupItemClickListener(GroupFragment.Host fragment) {
        this.fragment = fragment;
    }

}
