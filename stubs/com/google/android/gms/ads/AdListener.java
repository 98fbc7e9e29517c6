/*
 * Stand-in for the ad listener of Google's mobile ads SDK, an ad service that is not rebuilt here.
 * The screens subclass it to hear when an interstitial closes.
 */
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the SDK's listener has more callbacks.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
