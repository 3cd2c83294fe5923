package com.valtarel.android.easyabc;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdHelper {

	/** Your ad unit id. Replace with your actual ad unit id. */
	public static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	/**
	 * LayoutID must name a LinearLayout in the activity's current content view, so call this after
	 * setContentView.
	 */
	public static void addAdView(Activity activity, int LayoutID) {
		// Create the adView
		AdView adView = new AdView(activity, AdSize.BANNER, MY_AD_UNIT_ID);

		LinearLayout layout = (LinearLayout) activity.findViewById(LayoutID);
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();

		adView.loadAd(request);
	}
}
