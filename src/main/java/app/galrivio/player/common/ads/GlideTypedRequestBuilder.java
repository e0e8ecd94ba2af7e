package app.galrivio.player.common.ads;

import android.content.Context;
import android.net.Uri;

import i.b.a.i_2;
import i.b.a.m.m_2;
import i.b.a.m.o_2;
import i.b.a.m.t;
import i.b.a.m.v.k_2;
import i.b.a.m.x.d.l_2;

/**
 * Request builder whose overrides cast each result of super to this class, so chained calls keep
 * the subclass type.
 */
public class GlideTypedRequestBuilder<TranscodeType> extends i.b.a.h_2<TranscodeType> implements Cloneable {

    public GlideTypedRequestBuilder(i.b.a.c glide, i_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public i.b.a.q.a A(t[] transformations) {
        return (GlideTypedRequestBuilder) super.A(transformations);
    }

    @Override
    public i.b.a.q.a C(boolean value) {
        return (GlideTypedRequestBuilder) super.C(value);
    }

    @Override
    public i.b.a.h_2 D(i.b.a.q.d listener) {
        super.D(listener);
        return this;
    }

    /**
     * E_2 is the single merge path for options; a below also routes through it.
     */
    @Override
    public i.b.a.h_2 E_2(i.b.a.q.a options) {
        return (GlideTypedRequestBuilder) super.E_2(options);
    }

    @Override
    public i.b.a.h_2 J(i.b.a.q.d listener) {
        I = null;
        super.D(listener);
        return this;
    }

    @Override
    public i.b.a.h_2 K(Uri uri) {
        // K, L and M differ only in parameter type: each stores the model in H and sets the K
        // flag.
        H = uri;
        K = true;
        return this;
    }

    @Override
    public i.b.a.h_2 L(Object model) {
        H = model;
        K = true;
        return this;
    }

    @Override
    public i.b.a.h_2 M(String model) {
        H = model;
        K = true;
        return this;
    }

    @Override
    public i.b.a.q.a a(i.b.a.q.a options) {
        // Calls super.E_2 rather than super.a, so both entry points run the same merge.
        return (GlideTypedRequestBuilder) super.E_2(options);
    }

    @Override
    public i.b.a.q.a e(Class type) {
        return (GlideTypedRequestBuilder) super.e(type);
    }

    @Override
    public i.b.a.q.a f(k_2 strategy) {
        return (GlideTypedRequestBuilder) super.f(strategy);
    }

    @Override
    public i.b.a.q.a g(l_2 strategy) {
        return (GlideTypedRequestBuilder) super.g(strategy);
    }

    @Override
    public i.b.a.q.a h(int value) {
        return (GlideTypedRequestBuilder) super.h(value);
    }

    @Override
    public i.b.a.q.a l() {
        return (GlideTypedRequestBuilder) super.l();
    }

    @Override
    public i.b.a.q.a m() {
        return (GlideTypedRequestBuilder) super.m();
    }

    @Override
    public i.b.a.q.a n() {
        return (GlideTypedRequestBuilder) super.n();
    }

    @Override
    public i.b.a.q.a p(int width, int height) {
        return (GlideTypedRequestBuilder) super.p(width, height);
    }

    @Override
    public i.b.a.q.a q(int value) {
        return (GlideTypedRequestBuilder) super.q(value);
    }

    @Override
    public i.b.a.q.a r(i.b.a.f_2 value) {
        return (GlideTypedRequestBuilder) super.r(value);
    }

    @Override
    public i.b.a.q.a t(o_2 option, Object value) {
        return (GlideTypedRequestBuilder) super.t(option, value);
    }

    @Override
    public i.b.a.q.a u(m_2 key) {
        return (GlideTypedRequestBuilder) super.u(key);
    }

    @Override
    public i.b.a.q.a v(boolean value) {
        return (GlideTypedRequestBuilder) super.v(value);
    }

    @Override
    public i.b.a.q.a w(t transformation) {
        // Passes true as the second argument of x rather than calling super.w.
        return (GlideTypedRequestBuilder) x(transformation, true);
    }

    @Override
    public GlideTypedRequestBuilder<TranscodeType> clone() {
        return (GlideTypedRequestBuilder) super.clone();
    }

    @Override
    public i.b.a.q.a d_5() {
        return clone();
    }
}
