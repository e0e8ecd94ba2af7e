/*
 * Glide request listener that sets the target ImageView to a software layer once a resource is
 * ready and clears the layer type when the load fails.
 */
package app.galrivio.player.common.ads;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Expects the target to be an ImageViewTarget; any other target throws
 * ClassCastException.
 */
public class PictureDrawableListener implements RequestListener {
    @Override
    public boolean onResourceReady(Object resource,
                          Object model,
                          Target target,
                          DataSource dataSource,
                          boolean isFirstResource) {
        ImageView view = (ImageView) ((ImageViewTarget) target).getView();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // False in both methods lets Glide go on to put the resource or error drawable on the
        // target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        ImageView view = (ImageView) ((ImageViewTarget) target).getView();
        // LAYER_TYPE_NONE undoes a software layer left from an earlier load into the same view.
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }
}
