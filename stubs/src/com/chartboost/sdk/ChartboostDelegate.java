// Stand-in for the Chartboost ads SDK, which no registry here serves: the delegate that hears of
// ad events.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
	public void didCompleteRewardedVideo(String location, int reward) {
	}
}
