/*
 * Glide RequestManager that hands out GlideTypedRequestBuilder for every resource type and keeps
 * its default options as GlideRequestOptions, so chained builder and option calls keep these
 * subtypes.
 */
package app.galrivio.player.common.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestManager that creates GlideTypedRequestBuilder instances and applies GlideRequestOptions.
 */
public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options already of the subtype are kept as given; any other RequestOptions are copied
        // into a new GlideRequestOptions through applyOptions.
        super.setRequestOptions(requestOptions instanceof GlideRequestOptions ?  requestOptions : new GlideRequestOptions().applyOptions(requestOptions));
    }

    @Override
    public <ResourceType> GlideTypedRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every request builder created here is a GlideTypedRequestBuilder, built from this
        // manager and its glide and context fields.
        return new GlideTypedRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideTypedRequestBuilder<Drawable> asDrawable() {
        // The cast holds because the base asDrawable goes through as(Drawable.class), which the
        // override above answers with the subtype.
        return (GlideTypedRequestBuilder) super.asDrawable();
    }
}
