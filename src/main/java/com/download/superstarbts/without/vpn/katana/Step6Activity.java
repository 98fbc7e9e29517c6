/*
 * One screen in a chain of step screens. onCreate checks the app's package name, then shows the
 * step6 layout with a banner ad and a Next button, and prepares an interstitial loaded at start
 * and again after each close. Pressing Next starts Step7Activity, then shows the interstitial when
 * it is loaded, and onDestroy releases the banner.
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

public class Step6Activity extends Activity {
	
	private ImageButton next;
	
	/**
	 * Fifteen pieces, joined in declaration order in onCreate, build the name compared with
	 * getPackageName(); any edit or reordering changes that name.
	 */
	private String packageNamePart1 = "c";
	private String packageNamePart2 = "om";
	private String packageNamePart3 = ".do";
	private String packageNamePart4 = "wnl";
	private String packageNamePart5 = "oad.";
	private String packageNamePart6 = "su";
	private String packageNamePart7 = "pe";
	private String packageNamePart8 = "rst";
	private String packageNamePart9 = "arb";
	private String packageNamePart10 = "ts.";
	private String packageNamePart11 = "wit";
	private String packageNamePart12 = "ho";
	private String packageNamePart13 = "ut.v";
	private String packageNamePart14 = "pn.ka";
	private String packageNamePart15 = "tana";
	
	/**
	 * Sixteen pieces, joined in order in onCreate, build the interstitial's ad unit ID.
	 */
	private String adUnitIdPart1 = "c";
	private String adUnitIdPart2 = "a-";
	private String adUnitIdPart3 = "a";
	private String adUnitIdPart4 = "p";
	private String adUnitIdPart5 = "p-";
	private String adUnitIdPart6 = "p";
	private String adUnitIdPart7 = "u";
	private String adUnitIdPart8 = "b-X";
	private String adUnitIdPart9 = "XXXXX";
	private String adUnitIdPart10 = "XXXX";
	private String adUnitIdPart11 = "XXXX";
	private String adUnitIdPart12 = "X";
	private String adUnitIdPart13 = "X/";
	private String adUnitIdPart14 = "X";
	private String adUnitIdPart15 = "XXXXXXXX";
	private String adUnitIdPart16 = "X";
	
	private AdView myAdView;
	private InterstitialAd myInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// compareTo yields 0 only for identical strings, so the comparison is exact and
		// case-sensitive.
		String expectedPackage = packageNamePart1+
				packageNamePart2+
				packageNamePart3+
				packageNamePart4+
				packageNamePart5+
				packageNamePart6+
				packageNamePart7+
				packageNamePart8+
				packageNamePart9+
				packageNamePart10+
				packageNamePart11+
				packageNamePart12+
				packageNamePart13+
				packageNamePart14+
				packageNamePart15;
		
		// Deliberately crash when running under a different package name
		if (getPackageName().compareTo(expectedPackage) != 0) {
			// Coming before super.onCreate, this exception ends setup before the layout or ads are
			// created.
			String text = null;
			text.getBytes();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.step6);
		next = findViewById(R.id.myNextButtonStep6);
		myAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		myAdView.loadAd(adRequest);

		myInterstitialAd = new InterstitialAd(this);
		
		myInterstitialAd.setAdUnitId(adUnitIdPart1+
				adUnitIdPart2+
				adUnitIdPart3+
				adUnitIdPart4+
				adUnitIdPart5+
				adUnitIdPart6+
				adUnitIdPart7+
				adUnitIdPart8+
				adUnitIdPart9+
				adUnitIdPart10+
				adUnitIdPart11+
				adUnitIdPart12+
				adUnitIdPart13+
				adUnitIdPart14+
				adUnitIdPart15+
				adUnitIdPart16);
		// Reloading on each close keeps a later Next press able to find a loaded ad.
		myInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					requestNewInterstitial();
					
				}
			});
		// isLoaded remains false until this first request completes, so an early press only
		// changes screen.
		requestNewInterstitial();
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(), Step7Activity.class);
				startActivity(i);
				// Step7Activity is already started, so with no loaded ad the press simply moves
				// on.
				if (myInterstitialAd.isLoaded()) {
					myInterstitialAd.show();
				}
			}
		});
	}

	/**
	 * Called from onCreate and after every closed ad; each call creates a new request.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
		.build();
    	myInterstitialAd.loadAd(adRequest);
	}

	@Override
	protected void onDestroy() {
		// The banner is released before super.onDestroy.
		myAdView.destroy();
		super.onDestroy();
	}
}
