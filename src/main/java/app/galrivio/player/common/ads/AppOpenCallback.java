package app.galrivio.player.common.ads;

import app.galrivio.player.common.helpers.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Keeps the static AppOpenManager.isShowingAd flag in step with the ad. onAdFailedToShowFullScreenContent
 * receives errors and changes nothing.
 */
public class AppOpenCallback extends FullScreenContentCallback {

    public final AppOpenManager appOpenManager;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    // The ad is being shown.
    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    // The ad was dismissed: drop it and load the next one.
    @Override
    public void onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
