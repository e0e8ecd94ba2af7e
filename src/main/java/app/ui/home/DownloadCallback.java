/*
 * Carries per-download state: started begins true and is cleared by ProgressSource after it logs
 * the content length once, and fragment gives access to the activity.
 */
package app.ui.home;

import app.galrivio.player.ui.home.PlaylistFragment;

public class DownloadCallback implements PlaylistFragment.ProgressCallback {

    public boolean started;
    public final PlaylistFragment.ImportThread fragment;

    public DownloadCallback(PlaylistFragment.ImportThread fragment) {
        this.fragment = fragment;
        this.started = true;
    }
}
