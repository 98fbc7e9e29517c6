/*
 * Stand-in for the banner view of Google's mobile ads SDK, an ad service that is not rebuilt here.
 * It fetches nothing: a load and a destroy are only logged, and the view shows what its layout
 * gives it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * A View here, while the SDK's banner is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i(InterstitialAd.TAG, "banner load, test devices " + request.testDevices);
    }

    public void destroy() {
        Log.i(InterstitialAd.TAG, "banner destroyed");
    }
}
