package app.ui.home;

import app.galrivio.player.ui.home.PlaylistFragment;

import okhttp3.Interceptor;
import okhttp3.Response;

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
        // copy the response, wrapping its body to report download progress; all other response
        // fields are copied unchanged
        PlaylistFragment.ProgressResponseBody body = new PlaylistFragment.ProgressResponseBody(originalResponse.body(), progressCallback);
        return originalResponse.newBuilder().body(body).build();
    }
}
