package app.ui.home;

import app.galrivio.player.ui.home.PlaylistFragment;

import n.c0;
import n.d0;
import n.f0;
import n.w;
import n.x;
import n.z;

/**
 * Lets the request proceed, then returns a copy of the response whose body is wrapped in
 * ProgressBody, so that reading it reports download progress to progressCallback.
 */
public final class ProgressInterceptor implements z {
    public final PlaylistFragment.ProgressListener progressCallback;
    public ProgressInterceptor(PlaylistFragment.ProgressListener progressCallback) {
        this.progressCallback = progressCallback;
    }
    @Override
    public final f0 a(z.a chain){
        n.k0.h.g_2 realChain = (n.k0.h.g_2) chain;
        f0 originalResponse = realChain.b(realChain.f);
        // copy the response, wrapping its body to report download progress
        d0 request = originalResponse.d;
        c0 protocol = originalResponse.e;
        int code = originalResponse.g;
        String message = originalResponse.f;
        w handshake = originalResponse.h;
        x.a headersBuilder = originalResponse.i_3.j();
        f0 networkResponse = originalResponse.k;
        f0 cacheResponse = originalResponse.l_4;
        f0 priorResponse = originalResponse.m;
        long sentRequestAt = originalResponse.n_3;
        long receivedResponseAt = originalResponse.o;
        n.k0.g.c exchange = originalResponse.p;
        // All other response fields are copied unchanged; only the body is replaced.
        PlaylistFragment.ProgressBody body = new PlaylistFragment.ProgressBody(originalResponse.j, progressCallback);
        // These checks fail with IllegalStateException rather than building a response with a
        // negative code or a missing request, protocol or message.
        if (code < 0) {
            throw new IllegalStateException("code < 0: " + code);
        }
        if (request == null) {
            throw new IllegalStateException("request == null");
        }
        if (protocol == null) {
            throw new IllegalStateException("protocol == null");
        }
        if (message == null) {
            throw new IllegalStateException("message == null");
        }
        x headers = headersBuilder.d();
        return new f0(request, protocol, message, code, handshake, headers, body, networkResponse, cacheResponse,
                priorResponse, sentRequestAt, receivedResponseAt, exchange);
    }
}
