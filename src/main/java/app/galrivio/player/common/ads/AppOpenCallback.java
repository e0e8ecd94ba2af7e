package app.galrivio.player.common.ads;

import app.galrivio.player.common.helpers.AppOpenManager;

import i.e.b.c.a.m_2;

/**
 * Keeps the static AppOpenManager.isShowingAd flag in step with the ad. b receives errors and
 * changes nothing.
 */
public class AppOpenCallback extends m_2 {

    public final AppOpenManager appOpenManager;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    // The ad is being shown.
    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }

    // The ad was dismissed: drop it and load the next one.
    @Override
    public void a() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    @Override
    public void b(i.e.b.c.a.a adError) {
    }
}
