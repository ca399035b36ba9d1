// Stand-in for the Appodeal ads SDK, which no registry here serves: the video events it reports.
package com.appodeal.ads;

public interface VideoCallbacks {
	void onVideoLoaded();

	void onVideoFailedToLoad();

	void onVideoShown();

	void onVideoFinished();

	void onVideoClosed();
}
