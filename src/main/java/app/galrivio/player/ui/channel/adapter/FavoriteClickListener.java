/*
 * Toggles a channel's favorite state from the star on its row. A favorite channel is cleared on
 * both the in-memory row and the stored database row. A non-favorite channel is handed to a
 * SaveChannelCallback: through the fragment's add-favorite dialog when no favorite groups exist,
 * or else through a bottom dialog that lists the groups with FavoriteGroupAdapter. The adapter's
 * selectListener must be a ChannelFragmentCallbackBinder, which gives access to the fragment.
 */
package app.galrivio.player.ui.channel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.Channel;
import app.channel.ChannelDao;
import app.channel.ui.list.ChannelFragmentCallbackBinder;
import app.channel.ui.list.SaveChannelCallback;
import app.galrivio.player.R;
import app.galrivio.player.db.AppDatabase;
import app.galrivio.player.ui.channel.ChannelFragment;
import app.ui.dialog2.BottomDialog;

public class FavoriteClickListener implements View.OnClickListener {
    public final ChannelListAdapter adapter;
    public final ChannelListAdapter.ChannelViewHolder holder;
    /**
     * Fixed when the listener is made, so it names the row's index as of the bind rather than its
     * current adapter position.
     */
    public final int position;

    public FavoriteClickListener(ChannelListAdapter adapter, int position, ChannelListAdapter.ChannelViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectListener != null) {
            Channel channel = adapter.channels.get(position);
            ImageView favoriteIcon = holder.favoriteIcon;
            ChannelFragment fragment = ((ChannelFragmentCallbackBinder) adapter.selectListener).binder.channelFragment;
            // "layout_inflater" is the system service name for a LayoutInflater.
            View dialogView = ((LayoutInflater) fragment.getActivity().getSystemService("layout_inflater"))
                    .inflate(R.layout.modal_select_favorite, null);
            if (channel.isFavorite) {
                // remove the channel from its favorite group
                channel.isFavorite = false;
                channel.favoriteId = null;
                // List rows hold only the summary columns, so the stored row is updated to keep the rest.
                ChannelDao channelDao = AppDatabase.getInstance(fragment.getActivity().getApplicationContext()).channelDao();
                Channel stored = channelDao.findByUid(channel.uid);
                stored.isFavorite = false;
                stored.favoriteId = null;
                channelDao.update(stored);
                // The visible list is refreshed and the channel is dropped from the fragment's
                // favorites list, so both reflect the cleared flag.
                fragment.adapter.notifyDataSetChanged();
                fragment.favoriteChannels.remove(channel);
            } else {
                SaveChannelCallback callback = new SaveChannelCallback(fragment, channel);
                if (fragment.favorites.size() == 0) {
                    fragment.showAddFavoriteDialog(callback);
                } else {
                    // let the user pick the favorite group to add the channel to
                    FavoriteGroupAdapter groupAdapter = new FavoriteGroupAdapter(fragment.getContext(), fragment.favorites);
                    // Tapping a group in the dialog reaches this callback through
                    // FavoriteGroupClickListener, which calls onChannelSaved with the chosen
                    // group.
                    groupAdapter.listener = callback;
                    RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyvleFavorites);
                    recyclerView.setAdapter(groupAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                    BottomDialog.Builder builder = new BottomDialog.Builder(fragment.getContext());
                    builder.title = "Add To Favorite";
                    builder.content = "Please select favorite group to add channel :";
                    builder.customView = dialogView;
                    // The dialog cannot be dismissed by cancel actions, and the built dialog is
                    // kept in the fragment's dialog field.
                    builder.cancelable = false;
                    fragment.dialog = builder.build();
                }
            }
        }
    }
}
