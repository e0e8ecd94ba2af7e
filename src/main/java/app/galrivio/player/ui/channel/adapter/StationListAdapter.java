/*
 * RecyclerView adapter that lists ChannelGroup rows with name, channel count and a color-tinted
 * icon, and filters them by name. filteredStations is the list passed in, which the filter clears
 * and refills in place, while allStations is a copy taken at construction that every search runs
 * over. selectedPosition indexes filteredStations and is remapped after each filter. Row clicks go
 * to a StationClickListener class and a StationLongClickListener, built on each bind from this
 * adapter and the holder.
 */
package app.galrivio.player.ui.channel.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.galrivio.player.R;

import app.channel.ChannelGroup;

import java.util.ArrayList;
import java.util.List;

public class StationListAdapter extends RecyclerView.Adapter implements Filterable {

    public List<ChannelGroup> allStations;
    public List<ChannelGroup> filteredStations;
    public StationClickListener clickListener;
    public StationClickListener longClickListener;
    public final Context context;

    /**
     * -1 means no row is selected; onBindViewHolder marks only the row whose position matches.
     */
    public int selectedPosition = -1;

    /**
     * With a null list no copy is made and getItemCount reports 0.
     */
    public StationListAdapter(Context context, List<ChannelGroup> originalList) {
        this.context = context;
        this.filteredStations = originalList;
        if (filteredStations!=null)
            allStations = new ArrayList<>(filteredStations);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_playlist_layout, parent, false);
        return new StationViewHolder(view, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        StationViewHolder stationHolder = (StationViewHolder) holder;
        Log.d("StationListAdapter", "onBindViewHolder: called.");
        String imageUrl = filteredStations.get(position).url;
        stationHolder.iconView.setImageResource(R.drawable.ic_playlist);
        stationHolder.iconView.setColorFilter(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Tint comes from the group's color; on older API levels the icon keeps its background
            // as is.
            stationHolder.iconView.setBackgroundTintList(ColorStateList.valueOf(filteredStations.get(position).color));
        }
        stationHolder.titleView.setText(filteredStations.get(position).name);

        String subText = "";
        subText = filteredStations.get(position).channelCount + " channels" ;

        if (subText.length()>0) {
            stationHolder.descriptionView.setText(subText);
            stationHolder.descriptionView.setVisibility(View.VISIBLE);
        }
        else
            stationHolder.descriptionView.setVisibility(View.GONE);

        // Fully qualified so it names the package's StationClickListener class and not the nested
        // interface of the same name that the two listener fields use.
        stationHolder.parentLayout.setOnClickListener(new app.galrivio.player.ui.channel.adapter.StationClickListener(this, stationHolder));
        stationHolder.parentLayout.setOnLongClickListener(new StationLongClickListener(this, stationHolder));

        // Set on every bind, since a recycled view may still be marked from the row it showed
        // before.
        stationHolder.itemView.setSelected(selectedPosition == position);
        stationHolder.itemView.isSelected();
    }

    @Override
    public int getItemCount() {
        if (filteredStations==null)
            return  0;
        return filteredStations.size();
    }

    @Override
    public Filter getFilter() {
        return stationFilter;
    }

    public final Filter stationFilter = new Filter() {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<ChannelGroup> filteredList = new ArrayList<>();
            // A null or empty constraint shows every station again.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(allStations);
            } else {
                // Matching is a case-insensitive substring test after trimming: " News " keeps
                // "World News". Stations with a null name are left out whenever a constraint is
                // given.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (ChannelGroup station : allStations) {
                    if (station.name != null && station.name.toLowerCase().contains(filterPattern.toLowerCase())) {
                        filteredList.add(station);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Copy of the rows shown before, taken because filteredStations is cleared in place
            // and selectedPosition still indexes the old order.
            List<ChannelGroup> shownStations = new ArrayList<>(filteredStations);
            filteredStations.clear();
            if (results.values != null) {
                filteredStations.addAll((List) results.values);
            }

            // Shown [A, B, C] with B at 1, filtered to [B, C]: selectedPosition becomes 0.
            if (selectedPosition>=0) {
                try {
                    // Reads the station at selectedPosition in the list shown before and stores its
                    // index in the new filtered list, or -1 if it was filtered out. An
                    // out-of-range index is logged and leaves selectedPosition unchanged.
                    selectedPosition = filteredStations.indexOf(shownStations.get(selectedPosition));
                    notifyItemChanged(selectedPosition);
                }
                catch (Exception ex) {
                    Log.e("StationListAdapter", "publishResults: Exception: " + ex.getMessage());
                }
            }
            // Whole list redrawn after the targeted change so every row matches the new filtered
            // list.
            notifyDataSetChanged();
        }
    };

    public class StationViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descriptionView;
        public ImageView iconView;
        public ConstraintLayout parentLayout;

        /**
         * Views are looked up once per holder; clipping the icon to its outline makes the tinted
         * background follow the view's shape.
         */
        public StationViewHolder(View itemView, app.galrivio.player.ui.channel.adapter.StationClickListener clickListener) {
            super(itemView);
            titleView = itemView.findViewById(R.id.lblPlaylistTitle);
            descriptionView = itemView.findViewById(R.id.lblPlaylistDesc);
            iconView = itemView.findViewById(R.id.playlist_icon);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                iconView.setClipToOutline(true);
            }
            parentLayout = itemView.findViewById(R.id.parent_layout);
        }
    }

    /**
     * Callback type of clickListener and longClickListener; no method of this adapter calls
     * onStationClick.
     */
    public interface StationClickListener {
        void onStationClick(ChannelGroup station);
    }
}
