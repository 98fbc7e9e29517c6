/*
 * Stand-in for the interstitial ad of Google's mobile ads SDK, an ad service that is not rebuilt
 * here. A load finishes when the main thread next runs its queue; a shown ad has nothing to
 * display, so it closes at once and is not loaded again until a new load finishes.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {

    static final String TAG = "Ads";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
        }
        Log.i(TAG, "interstitial load, test devices " + request.testDevices);
        handler.post(() -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Ignores isLoaded and closes at once; the SDK's ad closes only when dismissed.
     */
    public void show() {
        loaded = false;
        Log.i(TAG, "interstitial shown");
        listener.onAdClosed();
    }
}
