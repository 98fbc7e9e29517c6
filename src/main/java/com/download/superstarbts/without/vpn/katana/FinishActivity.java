/*
 * Final screen of the step chain. It shows a banner ad, keeps an interstitial ad loaded, and its
 * button sends the user back to FirstActivity. onCreate first compares the running package name
 * with the joined packagePart fields and throws if they differ. Only after that check does it
 * inflate the layout, load the banner, set up the interstitial and wire the button. The
 * interstitial is loaded once at creation and again each time one is closed, so a click usually
 * finds an ad ready.
 */
package com.download.superstarbts.without.vpn.katana;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Final screen of the step chain. Its button returns to FirstActivity, so the chain can
 * be walked again.
 */
public class FinishActivity extends Activity {

    private ImageButton next;
    private AdView myAdView;
    private InterstitialAd myInterstitialAd;

    /**
     * The fifteen packagePart fields are joined in order, first to last, to form the name that
     * onCreate compares with getPackageName.
     */
    private String packagePart1 = "c";
    private String packagePart2 = "om";
    private String packagePart3 = ".do";
    private String packagePart4 = "wnl";
    private String packagePart5 = "oad.";
    private String packagePart6 = "su";
    private String packagePart7 = "pe";
    private String packagePart8 = "rst";
    private String packagePart9 = "arb";
    private String packagePart10 = "ts.";
    private String packagePart11 = "wit";
    private String packagePart12 = "ho";
    private String packagePart13 = "ut.v";
    private String packagePart14 = "pn.ka";
    private String packagePart15 = "tana";

    /**
     * The sixteen adUnitPart fields are joined in order to form the ad unit id set on the
     * interstitial.
     */
    private String adUnitPart1 = "c";
    private String adUnitPart2 = "a-";
    private String adUnitPart3 = "a";
    private String adUnitPart4 = "p";
    private String adUnitPart5 = "p-";
    private String adUnitPart6 = "p";
    private String adUnitPart7 = "u";
    private String adUnitPart8 = "b-0";
    private String adUnitPart9 = "00000";
    private String adUnitPart10 = "0000";
    private String adUnitPart11 = "0000";
    private String adUnitPart12 = "0";
    private String adUnitPart13 = "0/";
    private String adUnitPart14 = "0";
    private String adUnitPart15 = "00000000";
    private String adUnitPart16 = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // compareTo returns 0 only for an exact, case-sensitive match, so any other package name
        // takes this branch.
        if(this.getPackageName().compareTo(packagePart1+packagePart2+packagePart3+packagePart4+packagePart5+packagePart6+packagePart7+
                packagePart8+packagePart9+packagePart10+packagePart11+packagePart12+packagePart13+packagePart14+packagePart15) != 0)
        {
            String test = null;
            // Calling a method on null throws NullPointerException here. onCreate then ends before
            // super.onCreate runs, and the layout is never set.
            test.getBytes();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finish);

        next = findViewById(R.id.myNextButtonFinish);

        myAdView = findViewById(R.id.adView);
        AdRequest myAdRequest = new AdRequest.Builder().build();
        // The banner request carries no extra settings, unlike the interstitial request built in
        // requestNewInterstitial.
        myAdView.loadAd(myAdRequest);

        //Set up the interstitial ad
        myInterstitialAd = new InterstitialAd(this);
        // The unit id is set before the first loadAd call in requestNewInterstitial.
        myInterstitialAd.setAdUnitId(adUnitPart1+adUnitPart2+adUnitPart3+adUnitPart4+adUnitPart5+adUnitPart6+adUnitPart7 +
                adUnitPart8+adUnitPart9+adUnitPart10+adUnitPart11+adUnitPart12+adUnitPart13+adUnitPart14+adUnitPart15+adUnitPart16);
        myInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // Closing an ad starts a fresh load, so a later click can show another one.
                requestNewInterstitial();
            }

        });
        requestNewInterstitial();

        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), FirstActivity.class);
                startActivity(i);
                // startActivity runs first. The ad is shown only when a load has finished;
                // otherwise the user moves on with no ad.
                if(myInterstitialAd.isLoaded())
                {
                    myInterstitialAd.show();
                }
            }
        });
    }

    /**
     * Builds a request that marks the given string as a test device and starts an asynchronous
     * load into myInterstitialAd. It is called from onCreate and from onAdClosed, both after
     * setAdUnitId has run.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        myInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the base class tears down the activity.
        myAdView.destroy();
        super.onDestroy();
    }
}
