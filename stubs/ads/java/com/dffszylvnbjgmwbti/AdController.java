/*
 * Stand-in for the ad service's AdController. The real ad network can't be had here, so this
 * plain replacement only logs that an ad was loaded or destroyed; it shows no ad.
 */
package com.dffszylvnbjgmwbti;

import android.app.Activity;
import android.util.Log;

public class AdController {

	private static final String TAG = "AdController";
	private final Activity activity;
	private final String sectionId;

	public AdController(Activity activity, String sectionId) {
		this.activity = activity;
		this.sectionId = sectionId;
	}

	public void loadAd() {
		Log.i(TAG, "loadAd " + sectionId + " for " + activity.getLocalClassName());
	}

	public void destroyAd() {
		Log.i(TAG, "destroyAd " + sectionId + " for " + activity.getLocalClassName());
	}
}
