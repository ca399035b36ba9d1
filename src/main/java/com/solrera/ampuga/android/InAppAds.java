package com.solrera.ampuga.android;

import android.app.Activity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.VideoCallbacks;
import com.solrera.resolvers.AdsListener;
import com.solrera.resolvers.CallbackListener;

/**
 * Appodeal rewarded video. Ad type 2 is used in every call. Cross-promotion is not offered here.
 */
public class InAppAds implements AdsListener {
		
	/** Service members */
	private String APP_ID;
	
	private Activity activity;
		
	/** Listener members **/
	private CallbackListener callbackListener;
		
	public InAppAds(Activity pActivity, String pAppId){	
		//Sets the references
		activity = pActivity;
		APP_ID = pAppId;		
		
		//Disable Appodeal location check.
		Appodeal.disableLocationPermissionCheck();
		//Appodeal init (ad type 2: video).
		Appodeal.initialize(activity, APP_ID, 2);
		//Callback when an video ad has finished.
		Appodeal.setVideoCallbacks(new VideoCallbacks() {  
			
			@Override  
			public void onVideoShown() {
				// Called when the video has been shown.
			}  
			
			@Override  
			public void onVideoLoaded() {       
				// Called when the video has been loaded.
			}  
			
			@Override  
			public void onVideoFinished() {  
				// Called when the video has finished.
				if(callbackListener !=null)
					callbackListener.onCallBack();

			}  
			
			@Override  
			public void onVideoFailedToLoad() {  
				// Called when the video failed to load.
			}  
					
			@Override  
			public void onVideoClosed() {  
				// Called when the video is closed.
			}   
		});
	}
	
	@Override
	public void setCallbackListener(CallbackListener pCallbackListener) {
		this.callbackListener = pCallbackListener;		
	}

	@Override
	public void showRewardedAds() {
		Appodeal.show(activity, 2);
	}
	
	@Override
	public void cacheRewardedAds() {
		Appodeal.cache(activity, 2);
	}
	
	@Override
	public boolean hasRewardedAds() {
		return Appodeal.isLoaded(2);
	}

	@Override
	public void showCrossPromotionAd() {
	}

	@Override
	public void cacheCrossPromotionAd() {
	}

	@Override
	public boolean hasCrossPromotionAd() {
		// Always false, so callers never try the empty show method.
		return false;
	}
}
