/*
 * Runs on the UI thread and writes download progress into the fragment's bottom dialog status
 * line, if that dialog exists. For example, 512000 of 2048000 bytes puts 25% in the text.
 */
package app.ui.home;

import app.iptv.core.common.util.Utils;
import app.ui.dialog2.BottomDialog;

public class ProgressUpdater implements Runnable {

    public final DownloadCallback owner;
    public final long downloaded;
    public final long total;

    public ProgressUpdater(DownloadCallback owner, long downloaded, long total) {
        this.owner = owner;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public void run() {
        BottomDialog d = owner.fragment.getFragment().bottomDialog;
        if (d != null){
            d.setStatus("Download File List " + Utils.readableSize(downloaded)  + "/"+ Utils.readableSize(total) + " (" + (int)((100L * downloaded) / total) + "%) ...");
        }
    }
}
