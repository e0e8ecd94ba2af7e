package app.galrivio.player.common.ads;

import android.content.Context;

import i.b.a.i_2;
import i.b.a.n.m_2;

/**
 * RequestManager that creates GlideTypedRequestBuilder instances and applies GlideRequestOptions.
 */
public class GlideRequestManager extends i_2 {
    public GlideRequestManager(i.b.a.c glide, i.b.a.n.h_2 lifecycle, m_2 requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public void n(i.b.a.q.e_2 requestOptions) {
        // Options of any other class are copied into a new GlideRequestOptions, so the manager
        // only ever stores that type.
        super.n(requestOptions instanceof GlideRequestOptions ?  requestOptions : new GlideRequestOptions().applyOptions(requestOptions));
    }

    @Override
    public i.b.a.h_2 i(Class resourceClass) {
        // Every request builder created here is a GlideTypedRequestBuilder, built from this
        // manager and its c and d fields.
        return new GlideTypedRequestBuilder<>(c, this, resourceClass, d);
    }

    @Override
    public i.b.a.h_2 j() {
        return (GlideTypedRequestBuilder) super.j();
    }
}
