/*
 * Wraps a response body's byte source, keeping a running total of bytes read and reporting
 * progress on each read. It uses the DownloadCallback started flag to log the content length once,
 * then logs each running total. When the length is known, it also posts a ProgressUpdater to the
 * UI thread.
 */
package app.ui.home;

import app.galrivio.player.ui.home.PlaylistFragment;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public class ProgressSource extends ForwardingSource {

    public final PlaylistFragment.ProgressResponseBody callback;
    public ProgressSource(PlaylistFragment.ProgressResponseBody callback, Source delegate) {
        super(delegate);
        this.callback = callback;
    }
    public long totalRead = 0;

    @Override public long read(Buffer sink, long byteCount) throws IOException {
        // super.read returns -1 at the end of the stream, and that value is returned to the caller
        // unchanged.
        long bytesRead = super.read(sink, byteCount);
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        long downloaded = totalRead + (bytesRead != -1 ? bytesRead : 0);
        totalRead = downloaded;
        long contentLength = callback.responseBody.contentLength();
        boolean done = bytesRead == -1;
        // Requires the body's progressCallback to be a DownloadCallback; any other type throws
        // ClassCastException here.
        DownloadCallback listener = (DownloadCallback) callback.progressCallback;
        if (done) {
            System.out.println("completed");
        } else {
            if (listener.started) {
                listener.started = false;
                if (contentLength == -1) {
                    System.out.println("content-length: unknown");
                } else {
                    System.out.format("content-length: %d\n", contentLength);
                }
            }
            System.out.println(downloaded);
            // Example: with contentLength 2000 and reads of 800 then 1200, this prints 40% then
            // 100%; with an unknown length (-1), nothing is posted to the UI.
            if (contentLength != -1) {
                System.out.format("%d%% done\n", 100L * downloaded / contentLength);
                listener.fragment.activity.runOnUiThread(new ProgressUpdater(listener, downloaded, contentLength));
            }
        }
        return bytesRead;
    }
};
