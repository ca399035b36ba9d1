package com.solrera.ampuga.android;

import android.app.Activity;

import com.solrera.resolvers.CallbackListener;
import com.solrera.resolvers.ChartboostListener;
import com.solrera.utils.Preferences;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

/**
 * Chartboost interstitials and rewarded videos. The activity must pass on its lifecycle calls and
 * back key here.
 */
public class InAppChartboostAds implements ChartboostListener{	
	
	/** Listener members **/
	private CallbackListener callbackListener;
		
	/** Ad members **/
	private ChartboostDelegate chartboostDelegate;
			
	/** Service members */
	private String APP_ID;
	private String APP_SIGNATURE;	
	
	private Activity activity;
		
	public InAppChartboostAds(Activity pActivity, String pAppId, String pAppSignature){	
		//Sets the references
		activity = pActivity;
		APP_ID = pAppId;
		APP_SIGNATURE = pAppSignature;		
		
		//Delegate that grants a life when a rewarded video is completed
		chartboostDelegate = new ChartboostDelegate() {	
			
			@Override
			public void didCompleteRewardedVideo(String location, int reward) {
				// The life is saved before the listener is called, so the UI refreshing in the
				// callback can read the new count.
				Preferences.setLives(Preferences.getLives() + 1);
				if(callbackListener != null)
					callbackListener.onCallBack();							
				// Calls the base delegate after the life and callback are handled.
				super.didCompleteRewardedVideo(location, reward);
			}
		};	
	
		//Start up the Chartboost SDK by passing in the APP_ID and APP_SIGNATURE
		Chartboost.startWithAppId(activity, APP_ID, APP_SIGNATURE);
				
		//Set the ChartboostDelegate for receiving Chartboost delegate messages
		Chartboost.setDelegate(chartboostDelegate);
					
		//Notify the creation of the activity
		Chartboost.onCreate(activity);	
	}
	
	public void onStart(){
		//Notify the beginning of a user session
		Chartboost.onStart(activity);
	}
	
	public void onResume(){		
		//Notify the beginning of a user session
		Chartboost.onResume(activity);		
	}
	
	public void onPause(){
		//Notify the end of a user session
		Chartboost.onPause(activity);
	}
	
	public void onStop(){
		//Notify the end of a user session
		Chartboost.onStop(activity);
	}
	
	public void onDestroy(){
		//Notify the end of a user session
		Chartboost.onDestroy(activity);
	}
	
	public boolean onBackPressed(){
		//If an interstitial is on screen, close it. Otherwise continue as normal.
		return Chartboost.onBackPressed();		
	}

	@Override
	public void showInterstitial() {
		Chartboost.showInterstitial("Default");	
		// A new interstitial is cached right after showing, so the next hasInterstitial check can
		// succeed.
		cacheInterstitial();
	}
		
	@Override
	public void cacheInterstitial() {
		Chartboost.cacheInterstitial("Default");
	}
	
	@Override
	public boolean hasInterstitial() {
		return Chartboost.hasInterstitial("Default");		
	}

	@Override
	public void showRewardedVideo() {
		// Rewarded video uses the "Main Menu" location. Show, cache and has must all use the same
		// location string.
		Chartboost.showRewardedVideo("Main Menu");	
	}
	
	@Override
	public void cacheRewardedVideo() {
		Chartboost.cacheRewardedVideo("Main Menu");
	}
	
	@Override
	public boolean hasRewardedVideo() {
		return Chartboost.hasRewardedVideo("Main Menu");		
	}

	@Override
	public void setCallbackListener(CallbackListener pCallbackListener) {
		this.callbackListener = pCallbackListener;		
	}
	
}
