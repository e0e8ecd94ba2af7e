package app.galrivio.player.ui.channel.adapter;

import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Selects the tapped station and passes it to the click listener, if one is set.
 */
public class StationClickListener implements View.OnClickListener {
    public final StationListAdapter adapter;
    public final StationListAdapter.StationViewHolder holder;

    public StationClickListener(StationListAdapter adapter, StationListAdapter.StationViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // NO_POSITION means the holder has no position, so the selection stays as it was.
        if(holder.getAdapterPosition() == RecyclerView.NO_POSITION){
            return;
        }
        //1. refresh the previously selected station
        adapter.notifyItemChanged(adapter.selectedPosition);
        //2. Now set current station as selected
        adapter.selectedPosition = holder.getAdapterPosition();
        //3. refresh the newly selected station
        adapter.notifyItemChanged(adapter.selectedPosition);

        Message message = new Message();
        // The position indexes filteredStations, so it must match the filtered list the adapter
        // shows.
        message.obj = adapter.filteredStations.get(adapter.selectedPosition);
        message.what = 1;

        if (adapter.clickListener != null) {
            adapter.clickListener.onStationClick(adapter.filteredStations.get(adapter.selectedPosition));
        }
        Log.d("StationListAdapter", "onClick: clicked on:" + adapter.filteredStations.get(adapter.selectedPosition).name + "-- " + adapter.context);
    }
}
