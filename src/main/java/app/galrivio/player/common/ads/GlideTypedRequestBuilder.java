/*
 * Glide RequestBuilder subclass that GlideRequestManager creates for every resource type,
 * returning the subtype from each chained call. Most overrides cast whatever the base method
 * returns, which is this builder or a clone of it; the three load overloads, listener and
 * addListener instead call the base method and return this object itself. Options reach the
 * request through the same builder, with apply merging a whole options object at once.
 */
package app.galrivio.player.common.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideTypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * transcodeClass is the type the finished request delivers, such as Drawable for a builder
     * from asDrawable.
     */
    public GlideTypedRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Several transformations are combined into one and applied in the order given.
     */
    @Override
    public GlideTypedRequestBuilder<TranscodeType> transform(Transformation<Bitmap>... transformations) {
        return (GlideTypedRequestBuilder) super.transform(transformations);
    }

    @Override
    public GlideTypedRequestBuilder<TranscodeType> useAnimationPool(boolean value) {
        return (GlideTypedRequestBuilder) super.useAnimationPool(value);
    }

    /**
     * Adds to any listeners already set, unlike listener, which replaces them.
     */
    @Override
    public GlideTypedRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        super.addListener(listener);
        return this;
    }

    /**
     * The single merge path for options.
     */
    @Override
    public GlideTypedRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (GlideTypedRequestBuilder) super.apply(options);
    }

    /**
     * Replaces every listener set before with this one; a null argument leaves none.
     */
    @Override
    public GlideTypedRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        super.listener(listener);
        return this;
    }

    @Override
    public GlideTypedRequestBuilder<TranscodeType> load(Uri uri) {
        // The three loads differ only in parameter type: each sets the model to load.
        super.load(uri);
        return this;
    }

    @Override
    public GlideTypedRequestBuilder<TranscodeType> load(Object model) {
        // Takes any model type Glide has a loader for, such as a File.
        super.load(model);
        return this;
    }

    @Override
    public GlideTypedRequestBuilder<TranscodeType> load(String model) {
        super.load(model);
        return this;
    }

    @Override
    public GlideTypedRequestBuilder<TranscodeType> decode(Class<?> type) {
        return (GlideTypedRequestBuilder) super.decode(type);
    }

    @Override
    public GlideTypedRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideTypedRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideTypedRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideTypedRequestBuilder) super.downsample(strategy);
    }

    /**
     * A drawable resource id shown when the load fails.
     */
    @Override
    public GlideTypedRequestBuilder<TranscodeType> error(int value) {
        return (GlideTypedRequestBuilder) super.error(value);
    }

    /**
     * The optional forms apply their scaling only to resource types that have a transformation for
     * it and skip the rest.
     */
    @Override
    public GlideTypedRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideTypedRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public GlideTypedRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideTypedRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public GlideTypedRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideTypedRequestBuilder) super.optionalFitCenter();
    }

    /**
     * Pixel size that replaces the target's measured size for this request.
     */
    @Override
    public GlideTypedRequestBuilder<TranscodeType> override(int width, int height) {
        return (GlideTypedRequestBuilder) super.override(width, height);
    }

    @Override
    public GlideTypedRequestBuilder<TranscodeType> placeholder(int value) {
        return (GlideTypedRequestBuilder) super.placeholder(value);
    }

    /**
     * Relative order in which pending loads are started.
     */
    @Override
    public GlideTypedRequestBuilder<TranscodeType> priority(Priority value) {
        return (GlideTypedRequestBuilder) super.priority(value);
    }

    @Override
    public <Y> GlideTypedRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (GlideTypedRequestBuilder) super.set(option, value);
    }

    /**
     * Key mixed into the cache key; changing it makes earlier cached results miss.
     */
    @Override
    public GlideTypedRequestBuilder<TranscodeType> signature(Key key) {
        return (GlideTypedRequestBuilder) super.signature(key);
    }

    @Override
    public GlideTypedRequestBuilder<TranscodeType> skipMemoryCache(boolean value) {
        return (GlideTypedRequestBuilder) super.skipMemoryCache(value);
    }

    @Override
    public GlideTypedRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // A required transformation, as super.transform makes it.
        return (GlideTypedRequestBuilder) super.transform(transformation);
    }

    /**
     * The copy can be changed without touching this builder, and keeps this type since the base
     * clone copies the runtime class.
     */
    @Override
    public GlideTypedRequestBuilder<TranscodeType> clone() {
        return (GlideTypedRequestBuilder) super.clone();
    }
}
