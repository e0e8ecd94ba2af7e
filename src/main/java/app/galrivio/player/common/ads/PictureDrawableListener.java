package app.galrivio.player.common.ads;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import i.b.a.m.v.r;
import i.b.a.q.h.i_2;

/**
 * Expects the target to be an i.b.a.q.h.f_2 whose c is an ImageView; any other target throws
 * ClassCastException.
 */
public class PictureDrawableListener implements i.b.a.q.d {
    @Override
    public boolean a(Object resource,
                          Object model,
                          i_2 target,
                          i.b.a.m.a dataSource,
                          boolean isFirstResource) {
        PictureDrawable drawable = (PictureDrawable) resource;
        ImageView view = (ImageView) ((i.b.a.q.h.f_2) target).c;
        // On success the view switches to a software layer. On failure it goes back to
        // LAYER_TYPE_NONE. Both methods return false.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }

    @Override
    public boolean b(r exception, Object model, i_2 target, boolean isFirstResource) {
        ImageView view = (ImageView) ((i.b.a.q.h.f_2) target).c;
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }
}
