// Stand-in for the Appodeal ads SDK, which no registry here serves: caching makes an ad of that
// type ready at once, and showing a ready ad plays it through to its end; no network is used.
package com.appodeal.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public final class Appodeal {

	private static final Set<Integer> loaded = new HashSet<Integer>();
	private static VideoCallbacks videoCallbacks;

	public static void disableLocationPermissionCheck() {
	}

	public static void initialize(Activity activity, String appKey, int adTypes) {
		loaded.clear();
	}

	public static void setVideoCallbacks(VideoCallbacks callbacks) {
		videoCallbacks = callbacks;
	}

	public static void cache(Activity activity, int adTypes) {
		loaded.add(adTypes);
		if (videoCallbacks != null) videoCallbacks.onVideoLoaded();
	}

	public static boolean isLoaded(int adTypes) {
		return loaded.contains(adTypes);
	}

	public static boolean show(Activity activity, int adTypes) {
		if (!loaded.remove(adTypes)) return false;
		if (videoCallbacks != null) {
			videoCallbacks.onVideoShown();
			videoCallbacks.onVideoFinished();
			videoCallbacks.onVideoClosed();
		}
		return true;
	}
}
