package app.galrivio.player.common.ads;

import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.galrivio.player.R;

import app.galrivio.player.ui.channel.adapter.ChannelListAdapter;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Moves only the foregroundView of a ChannelListAdapter.ChannelViewHolder; any other holder type
 * throws ClassCastException.
 */
public class ItemTouchCallback extends ItemTouchHelper.SimpleCallback {

    public SwipeStateListener stateListener;

    public ItemTouchCallback(int dragDirs, int swipeDirs, SwipeStateListener listener) {
        super(dragDirs, swipeDirs);
        this.stateListener = listener;
    }

    /**
     * Restores the value saved under the tag, clears the tag and zeroes both translations, so a
     * recycled row starts unmoved.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View view = ((ChannelListAdapter.ChannelViewHolder) viewHolder).foregroundView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (originalElevation instanceof Float) {
                ViewCompat.setElevation(view, (Float) originalElevation);
            }
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
        }
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View view = ((ChannelListAdapter.ChannelViewHolder) viewHolder).foregroundView;
        // Only while the row is being touched. The tag is null on the first frame only, so the
        // starting value is saved once. The new value is 1 above the highest elevation among the other
        // children: siblings at 2 and 4 give 5.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isCurrentlyActive) {
            Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (originalElevation == null) {
                originalElevation = Float.valueOf(ViewCompat.getElevation(view));
                float newElevation = 1.0f + getMaxElevation(recyclerView, view);
                ViewCompat.setElevation(view, newElevation);
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }


    /**
     * Skips the dragged view itself; returns 0 when it has no siblings.
     */
    private float getMaxElevation(RecyclerView recyclerView, View itemView) {
        float max = 0f;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            float elevation = ViewCompat.getElevation(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }


    // Converts relative (start/end) direction flags to absolute ones for the given layout direction.
    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // 0x303030 picks bits 4-5 of each byte. In LTR they move down 2 bits: 0x10 becomes
        // 0x04 and 0x20 becomes 0x08. Otherwise they swap: 0x10 becomes 0x08 and 0x20 becomes
        // 0x04. The second and third bytes follow the same pattern.
        int relativeFlags = flags & 0x303030;
        if (relativeFlags != 0) {
            flags &= ~relativeFlags;
            if (layoutDirection == ViewCompat.LAYOUT_DIRECTION_LTR) {
                flags |= relativeFlags >> 2;
            } else {
                int shiftedFlags = relativeFlags >> 1;
                flags |= shiftedFlags & ~0x303030;
                flags |= (shiftedFlags & 0x303030) >> 2;
            }
        }
        return flags;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        stateListener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    public interface SwipeStateListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
