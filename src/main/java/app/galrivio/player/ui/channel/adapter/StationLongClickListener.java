/*
 * Handles a long press on a station row by moving the adapter's selection to that row and passing
 * the station to the adapter's long-click listener.
 */
package app.galrivio.player.ui.channel.adapter;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StationLongClickListener implements View.OnLongClickListener {
    public final StationListAdapter adapter;
    public final StationListAdapter.StationViewHolder holder;

    public StationLongClickListener(StationListAdapter adapter, StationListAdapter.StationViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            // Returning false leaves the long press unconsumed when the row has no position.
            return false;
        }
        // select the long-pressed station, refreshing the rows it leaves and takes
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyItemChanged(adapter.selectedPosition);

        // The selection changes even when no long-click listener is set.
        if (adapter.longClickListener != null) {
            adapter.longClickListener.onStationClick(adapter.filteredStations.get(adapter.selectedPosition));
        }
        Log.d("StationListAdapter", "onLongClick: clicked on:" + adapter.filteredStations.get(adapter.selectedPosition).name + "-- " + adapter.context);
        // Returning true consumes the long press, so the row's ordinary click does not also fire.
        return true;
    }
}
