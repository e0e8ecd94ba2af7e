package app.galrivio.player.common.ads;

import i.b.a.m.m_2;
import i.b.a.m.o_2;
import i.b.a.m.t;
import i.b.a.m.v.k_2;
import i.b.a.m.x.d.l_2;
import i.b.a.m.x.d.q;

/**
 * Request options whose chained calls return this type.
 */
public final class GlideRequestOptions extends i.b.a.q.e_2 implements Cloneable {

    /**
     * Every override casts the result of super, so chained calls keep this type; a result of any
     * other class throws ClassCastException here.
     */
    @Override
    public i.b.a.q.a C(boolean value) {
        return (GlideRequestOptions) super.C(value);
    }

    @Override
    public i.b.a.q.a a(i.b.a.q.a options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public i.b.a.q.a b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public i.b.a.q.a c() {
        return (GlideRequestOptions) super.c();
    }

    /**
     * Copies through d_5, so the clone keeps this type.
     */
    @Override
    public Object clone() {
        return (GlideRequestOptions) super.d_5();
    }

    @Override
    public i.b.a.q.a d_5() {
        return (GlideRequestOptions) super.d_5();
    }

    @Override
    public i.b.a.q.a e(Class type) {
        return (GlideRequestOptions) super.e(type);
    }

    @Override
    public i.b.a.q.a f(k_2 strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @Override
    public i.b.a.q.a g(l_2 strategy) {
        return (GlideRequestOptions) super.g(strategy);
    }

    @Override
    public i.b.a.q.a h(int value) {
        return (GlideRequestOptions) super.h(value);
    }

    @Override
    public i.b.a.q.a i() {
        // Unlike the other overrides, this does not call super: it builds options with y(l_2.a,
        // new q()) and sets A on the result.
        i.b.a.q.a options = y(l_2.a, new q());
        options.A = true;
        return (GlideRequestOptions) options;
    }

    @Override
    public i.b.a.q.a k() {
        // Sets v on this instance and returns this object itself.
        v = true;
        return this;
    }

    @Override
    public i.b.a.q.a l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public i.b.a.q.a m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public i.b.a.q.a n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public i.b.a.q.a p(int width, int height) {
        return (GlideRequestOptions) super.p(width, height);
    }

    @Override
    public i.b.a.q.a q(int value) {
        return (GlideRequestOptions) super.q(value);
    }

    @Override
    public i.b.a.q.a r(i.b.a.f_2 value) {
        return (GlideRequestOptions) super.r(value);
    }

    @Override
    public i.b.a.q.a t(o_2 option, Object value) {
        return (GlideRequestOptions) super.t(option, value);
    }

    @Override
    public i.b.a.q.a u(m_2 key) {
        return (GlideRequestOptions) super.u(key);
    }

    @Override
    public i.b.a.q.a v(boolean value) {
        return (GlideRequestOptions) super.v(value);
    }

    /**
     * Passes true as the second argument of x rather than calling super.w.
     */
    @Override
    public i.b.a.q.a w(t transformation) {
        return (GlideRequestOptions) x(transformation, true);
    }

    /**
     * Merges the given options into this instance; GlideRequestManager uses it to wrap options of
     * other types.
     */
    public GlideRequestOptions applyOptions(i.b.a.q.a<?> options) {
        return (GlideRequestOptions) super.a(options);
    }
}
