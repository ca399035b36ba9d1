// Stand-in for the Chartboost ads SDK, which no registry here serves: caching a location makes its
// ad ready at once; a ready rewarded video shown plays to its end and tells the delegate; a shown
// interstitial stays open until the back key closes it. No network is used.
package com.chartboost.sdk;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {

	private static final int REWARD = 1;

	private static final Set<String> interstitials = new HashSet<String>();
	private static final Set<String> rewardedVideos = new HashSet<String>();
	private static ChartboostDelegate delegate;
	private static boolean interstitialOpen;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		interstitials.clear();
		rewardedVideos.clear();
		interstitialOpen = false;
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
		interstitialOpen = false;
	}

	/**
	 * Closes an open interstitial and says so; false lets the activity handle the key.
	 */
	public static boolean onBackPressed() {
		boolean closed = interstitialOpen;
		interstitialOpen = false;
		return closed;
	}

	public static void cacheInterstitial(String location) {
		interstitials.add(location);
	}

	public static boolean hasInterstitial(String location) {
		return interstitials.contains(location);
	}

	public static void showInterstitial(String location) {
		if (interstitials.remove(location)) interstitialOpen = true;
	}

	public static void cacheRewardedVideo(String location) {
		rewardedVideos.add(location);
	}

	public static boolean hasRewardedVideo(String location) {
		return rewardedVideos.contains(location);
	}

	public static void showRewardedVideo(String location) {
		// The reward is always 1 in this stub, unlike Chartboost, which reports the amount set up
		// for the ad.
		if (rewardedVideos.remove(location) && delegate != null) delegate.didCompleteRewardedVideo(location, REWARD);
	}
}
