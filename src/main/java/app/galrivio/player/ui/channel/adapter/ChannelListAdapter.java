/*
 * Binds channel rows into a RecyclerView and filters them by name or by favorite group. The filter
 * reads from the fixed copy in allChannels (or from favoriteChannels) and writes back into
 * channels, which is the list the rows are bound from. Each bind loads the logo through the app's
 * Glide request manager, taking the SVG path by file suffix.
 */
package app.galrivio.player.ui.channel.adapter;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.channel.Channel;
import app.galrivio.player.R;
import app.galrivio.player.common.ads.GlideRequestManager;
import app.galrivio.player.common.ads.PictureDrawableListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays channels; allChannels is a copy taken at construction and is the source the filter
 * reads from, except for a favorite's id, which picks that favorite's channels out of
 * favoriteChannels.
 */
public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ChannelViewHolder> {

    public List<Channel> allChannels;
    public List<Channel> channels;
    public List<Channel> favoriteChannels;
    public String filterText;
    public ChannelClickHandler clickHandler;
    public ChannelSelectListener selectListener;
    public final Context context;

    /**
     * -1 means no row is marked as selected.
     */
    public int selectedPosition = -1;

    public ChannelListAdapter(Context context, List<Channel> originalList) {
        this.context = context;
        // channels is the caller's own list, not a copy, so publishResults refills it.
        this.channels = originalList;
        this.allChannels = new ArrayList<>(originalList);
    }

    /**
     * Until this is called, every non-empty filter text is a name search; after it, digit-only
     * text selects a favorite group.
     */
    public void setFavoriteChannels(List<Channel> favoriteChannels) {
        this.favoriteChannels = favoriteChannels;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_channel_layout, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        Channel channel = channels.get(position);
        holder.nameView.setText(channel.name);
        holder.locationView.setText(channel.getLocation());
        // Favorites show a full icon, others one dimmed to 30 percent.
        holder.favoriteIcon.setAlpha(channel.isFavorite ? 1f : 0.3f);
        // Listeners are new on each bind, so the position captured here is the row's position when
        // it was bound.
        holder.foregroundView.setOnClickListener(new ChannelPlayClickListener(this, holder));
        holder.favoriteIcon.setOnClickListener(new FavoriteClickListener(this, position, holder));
        holder.itemView.setSelected(selectedPosition == position);

        // An SVG logo becomes a PictureDrawable through the app's SVG module; without a logo the
        // placeholder stays.
        GlideRequestManager glide = (GlideRequestManager) Glide.with(context);
        if (channel.logo == null || channel.logo.isEmpty()) {
            // Clearing first cancels any load still pending from the row's previous channel, so it
            // cannot overwrite the placeholder.
            glide.clear(holder.logoView);
            holder.logoView.setImageResource(R.drawable.ic_category);
        } else if (channel.logo.toLowerCase().endsWith(".svg")) {
            glide.as(PictureDrawable.class).placeholder(R.drawable.ic_category)
                    .listener(new PictureDrawableListener()).load(channel.logo).into(holder.logoView);
        } else {
            glide.load(channel.logo).placeholder(R.drawable.ic_category).into(holder.logoView);
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public final Filter filter = new Filter() {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<Channel> filteredList = new ArrayList<>();
            String text = constraint == null ? "" : constraint.toString().trim();
            Integer favoriteId = null;
            // Without favorite groups, digits stay search text: "24" then matches "France 24" by
            // name.
            if (favoriteChannels != null) {
                try {
                    // Integer.valueOf fails on anything but an optional sign and digits, so "24 h"
                    // is a name search.
                    favoriteId = Integer.valueOf(text);
                } catch (NumberFormatException notAnId) {
                    // searched text
                }
            }
            if (text.length() == 0) {
                // Blank or whitespace-only text restores the whole original list.
                filteredList.addAll(allChannels);
            } else if (favoriteId != null) {
                for (Channel channel : favoriteChannels) {
                    // With text "1", keeps the channels whose favoriteId is 1; favoriteId is never
                    // null here, so a channel without one never matches.
                    if (favoriteId.equals(channel.favoriteId)) {
                        filteredList.add(channel);
                    }
                }
            } else {
                // Lower-casing both sides makes the search case-insensitive: "bbc" matches "BBC
                // One".
                String filterPattern = text.toLowerCase();
                for (Channel channel : allChannels) {
                    // Channels without a name never match a non-empty search.
                    if (channel.name != null && channel.name.toLowerCase().contains(filterPattern)) {
                        filteredList.add(channel);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Clears and refills the caller's list in place, so the caller sees the filtered
            // result as well.
            channels.clear();
            channels.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        public View foregroundView;
        public ImageView favoriteIcon;
        public ImageView logoView;
        public TextView nameView;
        public TextView locationView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            foregroundView = itemView.findViewById(R.id.view_foreground);
            favoriteIcon = itemView.findViewById(R.id.favorite_icon);
            logoView = itemView.findViewById(R.id.channel_logo);
            nameView = itemView.findViewById(R.id.lblChannelName);
            locationView = itemView.findViewById(R.id.lblChannelLocation);
        }
    }

    public interface ChannelClickHandler {
    }

    public interface ChannelSelectListener {
    }
}
