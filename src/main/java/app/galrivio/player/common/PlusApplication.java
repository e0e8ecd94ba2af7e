/*
 * Creates the AppOpenManager once per process, when the application starts, and keeps it in a
 * public field where tests reach it.
 */
package app.galrivio.player.common;

import android.app.Application;

import app.galrivio.player.common.helpers.AppOpenManager;

/**
 * The app's Application: starts the app-open ad manager.
 */
public class PlusApplication extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
