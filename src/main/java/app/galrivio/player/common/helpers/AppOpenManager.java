package app.galrivio.player.common.helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.galrivio.player.common.PlusApplication;
import app.galrivio.player.common.ads.AppOpenCallback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/** Prefetches and shows App Open Ads. */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
	/**
	 * Static, so every instance shares it. onStart starts no ad while it is true.
	 */
	public static boolean isShowingAd = false;
	public AppOpenAd appOpenAd = null;
	public AppOpenAd.AppOpenAdLoadCallback loadCallback;
	public final PlusApplication application;
	public Activity currentActivity;
	/**
	 * Milliseconds since the epoch, set on each successful load. An ad stays available for
	 * 14400000 ms after this time, which is 4 × 60 × 60 × 1000, or four hours.
	 */
	public long loadTime = 0;
	/**
	 * Constructor.
	 */
	public AppOpenManager(PlusApplication application) {
		this.application = application;
		// These callbacks keep currentActivity set to the most recently started or resumed
		// activity, and onStart shows the ad over it.
		this.application.registerActivityLifecycleCallbacks(this);
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
	}

	/** Request an ad. */
	public void loadAd() {
		// Do not load an ad if an unexpired one is already available.
		if (isAdAvailable()) {
			return;
		}

		// Every call that gets past the availability check replaces the previous callback.
		loadCallback =
				new AppOpenAd.AppOpenAdLoadCallback() {
					/**
					 * Called when an app open ad has loaded.
					 *
					 * @param ad the loaded app open ad.
					 */
					@Override
					public void onAdLoaded(AppOpenAd ad) {
						appOpenAd = ad;
						// isAdAvailable measures the ad's age from this moment, not from when the
						// request was sent.
						loadTime = (new Date()).getTime();
					}

					/**
					 * Called when an app open ad has failed to load.
					 *
					 * @param loadAdError the error.
					 */
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// Load failures are ignored.
					}
				};
		AdRequest request = new AdRequest.Builder().build();
		// A failed load leaves appOpenAd unchanged, so the next onStart requests again.
		AppOpenAd.load(
				application, "ca-app-pub-0000000000000000/0000000000", request,
				AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
	}

	/** Check if ad exists and can be shown.  */
	public boolean isAdAvailable() {
		// A loaded ad expires after four hours.
		return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
	}

	/**
	 * Shows the ad if one is available and none is showing, otherwise loads one.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onStart() {

		// Both checks are needed, so an available ad is not started again while one is already
		// showing.
		if (!isShowingAd && isAdAvailable()) {
			Log.d("AppOpenManager", "Will show ad.");
			AppOpenCallback callback = new AppOpenCallback(this);
			appOpenAd.show(currentActivity, callback);
		} else {
			Log.d("AppOpenManager", "Can not show ad.");
			// loadAd returns at once if an unexpired ad is already held.
			loadAd();
		}
		Log.d("AppOpenManager", "onStart");
	}

	/**
	 * ActivityLifecycleCallback methods.
	 */
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

	@Override
	public void onActivityStarted(Activity activity) {
		currentActivity = activity;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		currentActivity = activity;
	}

	@Override
	public void onActivityStopped(Activity activity) {}

	@Override
	public void onActivityPaused(Activity activity) {}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Cleared on any destroy. The next start or resume sets it again.
		currentActivity = null;
	}
}
