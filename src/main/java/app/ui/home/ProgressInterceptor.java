package app.ui.home;

import app.galrivio.player.ui.home.PlaylistFragment;

import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.Exchange;

import java.io.IOException;

/**
 * Lets the request proceed, then returns a copy of the response whose body is wrapped in
 * ProgressResponseBody, so that reading it reports download progress to progressCallback.
 */
public final class ProgressInterceptor implements Interceptor {
    public final PlaylistFragment.ProgressCallback progressCallback;
    public ProgressInterceptor(PlaylistFragment.ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // copy the response, wrapping its body to report download progress
        Request request = originalResponse.request();
        Protocol protocol = originalResponse.protocol();
        int code = originalResponse.code();
        String message = originalResponse.message();
        Handshake handshake = originalResponse.handshake();
        Headers.Builder headersBuilder = originalResponse.headers().newBuilder();
        Response networkResponse = originalResponse.networkResponse();
        Response cacheResponse = originalResponse.cacheResponse();
        Response priorResponse = originalResponse.priorResponse();
        long sentRequestAt = originalResponse.sentRequestAtMillis();
        long receivedResponseAt = originalResponse.receivedResponseAtMillis();
        Exchange exchange = originalResponse.exchange();
        // All other response fields are copied unchanged; only the body is replaced.
        PlaylistFragment.ProgressResponseBody body = new PlaylistFragment.ProgressResponseBody(originalResponse.body(), progressCallback);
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
        Headers headers = headersBuilder.build();
        return new Response(request, protocol, message, code, handshake, headers, body, networkResponse, cacheResponse,
                priorResponse, sentRequestAt, receivedResponseAt, exchange);
    }
}
