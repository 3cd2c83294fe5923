/*
 * Stand-in for the old AdMob banner SDK's AdView: a plain View that takes its place in the layout
 * and loads nothing. No ad service is reached.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	/**
	 * Ignores adSize and adUnitId, unlike the SDK.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/** Loads nothing: the stand-in shows no ads. */
	public void loadAd(AdRequest request) {
	}
}
