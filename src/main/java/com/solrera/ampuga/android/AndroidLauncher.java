/*
 * Hosts the libGDX game in an Android activity and acts as its ActionResolver, exposing sharing,
 * the full-game purchase, an exit dialog, Flurry logging and the ad and game-service helpers.
 * onCreate builds the Chartboost, Google Play Services, Appodeal and billing helpers before the
 * game view, so they exist before any lifecycle callback or resolver method uses them. Billing
 * results arrive asynchronously through InAppBillingHandler: an owned full-game SKU marks the game
 * as bought in Preferences, sets lives to five and the timer to zero, and a fresh purchase also
 * restarts the app.
 */
package com.solrera.ampuga.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.solrera.ampuga.MainGameClass;
import com.solrera.ampuga.util.IabResult;
import com.solrera.ampuga.util.Inventory;
import com.solrera.ampuga.util.Purchase;
import com.solrera.resolvers.ActionResolver;
import com.solrera.resolvers.AdsListener;
import com.solrera.resolvers.ChartboostListener;
import com.solrera.resolvers.GPGServicesListener;
import com.solrera.utils.Preferences;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class AndroidLauncher extends AndroidApplication implements ActionResolver {	
	
	// Billing references
	private final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	/**
	 * The same string starts the purchase flow and is looked up in both inventory results, so all
	 * three uses must stay equal.
	 */
	private final String SKU_FULL_GAME = "sdk.full.game";
	
	// Flurry references
	private final String FLURRY_ID = "YOUR_FLURRY_ID";

	// Google Play Services references
	private final String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
	
	// Chartboost references
	private String APP_ID = "YOUR_CHARTBOOST_APP_ID";
	private String APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
	
	// Appodeal references
	private String appKey = "YOUR_APPODEAL_APP_KEY";
	
	// Game Data.
	private boolean fullGame = false;
	
	// View
	View gameView;
	
	// Game Services.
	InAppChartboostAds inAppChartboostAds;
	InAppServices inAppServices;
	InAppAds inAppAds;
	
	// Billing Service
	InAppBilling inAppBilling;
		
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Init the Chartboost service. 
		inAppChartboostAds = new InAppChartboostAds(this, APP_ID, APP_SIGNATURE);	
		
		// Init the Google Play Services
		inAppServices = new InAppServices(this, LEADERBOARD_ID, true);		
		
		// Init the Appodeal service
		inAppAds = new InAppAds(this, appKey);
		
		// Init the in-app billing service.
		inAppBilling = new InAppBilling(this, BASE64_PUBLIC_KEY, new InAppBilling.InAppBillingHandler() {
			
			@Override
			public void onCheckInventory(IabResult result, Inventory inventory) {
				// Result of the query made once billing setup succeeds. Preferences is checked for
				// an instance because this can arrive at any time, and without one only the local
				// flag is set.
				if (inventory.hasPurchase(SKU_FULL_GAME)) {
					fullGame = true;		
					if(Preferences.getInstance()!=null){
						Preferences.buyFullGame();
						Preferences.setLives(5);
						Preferences.setTime(0);
					}
				}
			}
			
			@Override
			public void onPurchaseFinished(IabResult result, Purchase purchase) {
				// A finished purchase grants nothing by itself; for the full-game SKU a new
				// inventory query runs, and the grant happens in onReceivedInventory.
				if(purchase.getSku().equals(SKU_FULL_GAME)){
					inAppBilling.getIabHelper().queryInventoryAsync(inAppBilling.getReceivedInventoryListener());			
				}				
			}
			
			@Override
			public void onReceivedInventory(IabResult result, Inventory inventory) {
				if(inventory.hasPurchase(SKU_FULL_GAME)){
					Preferences.buyFullGame();
					Preferences.setLives(5);
					Preferences.setTime(0);			
					// Relaunches the app so the game starts over with the updated Preferences.
					restart();
				}
				
			}
			
			@Override
			public void onPurchaseConsumed(Purchase purchase, IabResult result) {
			}
		});

		// Init the Flurry analytics.
		FlurryAgent.init(this, FLURRY_ID);
		
		// Libgdx configuration.
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;

		// Get the gameView.
		gameView = initializeForView(new MainGameClass(this,fullGame), config);

		// Set the view 
		setContentView(gameView);
	}
	
	/**
	 * Restart the app. Should be called after upgrade purchase. 
	 */
	public void restart() {
	    Intent i = getBaseContext()
	            .getPackageManager()
	            .getLaunchIntentForPackage(getBaseContext().getPackageName());
	    // CLEAR_TOP removes any activities above an existing instance of the launch activity in
	    // the task.
	    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(i);
	}

	/*
	 * ActionResolver methods.
	 */

	@Override
	public void shareScore(String pShareText) {


		// When a screenshot exists at this external-storage path, the image is shared with the
		// text; otherwise only the text is sent.
		FileHandle fh = Gdx.files.external(".ampuga/screenshot.png");
		if(fh.exists()){

			Uri imageUri = Uri.fromFile(fh.file());		
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT,pShareText);
			sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			sendIntent.setType("image/png");			
			// Lets the receiving app read the image URI.
			sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(sendIntent);

		}
		else{
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, pShareText);		
			sendIntent.setType("text/plain");
			startActivity(sendIntent);
		}
	}

	@Override
	public void buyFullGame() {		
		String payload = ""; 		
		// 10001 is the request code; the outcome returns through onActivityResult, where the
		// helper's handleActivityResult passes it to purchaseFinishedListener.
		inAppBilling.getIabHelper().launchPurchaseFlow(this, SKU_FULL_GAME, 10001,   
				inAppBilling.getPurchaseFinishedListener(), payload);
	}

	@Override
	public void showExitDialog() {		
		// post queues the dialog onto the thread that owns the view, so this can be called from
		// the game's thread.
		gameView.post(new Runnable() {
			@Override
			public void run() {				
				new AlertDialog.Builder(AndroidLauncher.this)
				.setTitle("Exit")
				.setMessage("Are you sure?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.setNegativeButton("No",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
				.create()
				.show();
			}
		});
	}

	@Override
	public GPGServicesListener GPGServices() {
		return inAppServices;
	}
	
	/*
	 * Activity methods.
	 */
	@Override
	protected void onStart() {
		super.onStart();		
		FlurryAgent.onStartSession(this);		
		inAppServices.onStart();		
		inAppChartboostAds.onStart();
	}
		
	@Override  
	protected void onPause(){  
		super.onPause();  			
		inAppChartboostAds.onPause();
	}  

	@Override
	protected void onResume() {
		super.onResume();
		inAppChartboostAds.onResume();			
	}
	
	@Override
	protected void onStop() {
		super.onStop(); 		
		inAppChartboostAds.onStop();
		FlurryAgent.onEndSession(this);
		inAppServices.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		inAppChartboostAds.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Chartboost gets the back press first; the activity handles it only when Chartboost
		// returns false.
		if(!inAppChartboostAds.onBackPressed())
			super.onBackPressed();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing helper claims results of its own flow, others get default handling; Play
		// Services sees every result either way.
		if (!inAppBilling.getIabHelper().handleActivityResult(requestCode, resultCode, data)){
			super.onActivityResult(requestCode, resultCode, data);
		}
		inAppServices.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public ChartboostListener Chartboost() {
		return inAppChartboostAds;
	}

	@Override
	public void logFlurry(String event) {
		FlurryAgent.logEvent(event);		
	}

	@Override
	public void logFlurry(String event, String param, String value) {
		// Flurry takes parameters as a map, so the single pair is wrapped in one.
		Map<String,String> m = new HashMap<String, String>();
		m.put(param, value);
		FlurryAgent.logEvent(event, m);
	}

	@Override
	public AdsListener ADS() {
		return inAppAds;
	}
}
