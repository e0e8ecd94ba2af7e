/*
 * The library's class also has onAdClicked and onAdImpression.
 */
package com.google.android.gms.ads;

/** Ad service stand-in: callbacks of an ad shown over the whole screen. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
