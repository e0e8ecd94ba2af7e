/*
 * Turns a tap on a favorite group row into a call to the adapter's SaveChannelCallback, passing
 * the group at the row's position.
 */
package app.galrivio.player.ui.channel.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.channel.Favorite;
import app.channel.ui.list.SaveChannelCallback;

public class FavoriteGroupClickListener implements View.OnClickListener {
    public final FavoriteGroupAdapter adapter;
    public final FavoriteGroupAdapter.FavoriteGroupViewHolder holder;

    public FavoriteGroupClickListener(FavoriteGroupAdapter adapter, FavoriteGroupAdapter.FavoriteGroupViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A row with no position (NO_POSITION) ignores the tap.
        if(holder.getAdapterPosition() == RecyclerView.NO_POSITION){
            return;
        }
        if(adapter.listener !=null){
            // The listener must be a SaveChannelCallback, and the row's FavoriteWithCount is
            // passed to it as a Favorite.
            Favorite favorite = adapter.groups.get(holder.getLayoutPosition());
            ((SaveChannelCallback)adapter.listener).onChannelSaved(favorite);
        }
    }
}
