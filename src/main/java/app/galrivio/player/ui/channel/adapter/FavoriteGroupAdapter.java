/*
 * Lists favorite groups by name in a RecyclerView. A tap on any row goes to the adapter's listener
 * through FavoriteGroupClickListener, which looks up the tapped group in the same list.
 */
package app.galrivio.player.ui.channel.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.FavoriteWithCount;
import app.galrivio.player.R;

import java.util.List;

public class FavoriteGroupAdapter extends RecyclerView.Adapter<FavoriteGroupAdapter.FavoriteGroupViewHolder> {


    public final List<FavoriteWithCount> groups;
    /**
     * Set after construction; while it is null, taps on a row do nothing.
     */
    public FavoriteGroupListener listener;

    public FavoriteGroupAdapter(Context context, List<FavoriteWithCount> groups) {

        this.groups = groups;
    }

    @NonNull
    @Override
    public FavoriteGroupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row gets the RecyclerView's layout
        // params and the RecyclerView attaches it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_favorite_layout,viewGroup,false);
        return new FavoriteGroupViewHolder(view,null);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteGroupViewHolder holder, int position) {
        holder.titleView.setText(groups.get(position).name);
        // A new click listener is set on each bind, replacing the one from the row's previous use.
        holder.parentLayout.setOnClickListener(new FavoriteGroupClickListener(this,holder));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        if (groups == null) {
            return 0;
        }
        return groups.size();
    }

    public class FavoriteGroupViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public ConstraintLayout parentLayout;

        public FavoriteGroupViewHolder(@NonNull View v,FavoriteGroupClickListener playClickListener) {
            super(v);

            titleView = (TextView) v.findViewById(R.id.lblFavoriteTitle);
            iconView = (ImageView) v.findViewById(R.id.playlist_icon);
            // setClipToOutline exists only from API 21, so older devices show the icon unclipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                iconView.setClipToOutline(true);
            }
            parentLayout = (ConstraintLayout) v.findViewById(R.id.parent_layout);


        }
    }

    public interface FavoriteGroupListener {


    }


}
