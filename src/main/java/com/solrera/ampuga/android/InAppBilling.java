/*
 * Wraps the in-app billing helper: it builds the helper from the activity and public key, starts
 * its asynchronous setup, and on successful setup queries the inventory. Four listeners are built
 * up front and exposed by getters so the activity can pass them into helper calls; each drops
 * failed results and forwards successes to the one InAppBillingHandler given at construction.
 */
package com.solrera.ampuga.android;

import android.app.Activity;

import com.solrera.ampuga.util.IabHelper;
import com.solrera.ampuga.util.IabResult;
import com.solrera.ampuga.util.Inventory;
import com.solrera.ampuga.util.Purchase;

public class InAppBilling {
	
	/** Activity members **/
	private Activity activity;
	
	/** Billing members **/
	private String publicKey;
	private InAppBillingHandler inAppBillingHandler;
	/**
	 * Package-private and assigned late in the constructor; setup is asynchronous, so the helper
	 * may not be ready right after construction.
	 */
	IabHelper iabHelper;
	
	/** Listener references **/
	private IabHelper.QueryInventoryFinishedListener onCheckInventoryListener;
	private IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener;
	private IabHelper.QueryInventoryFinishedListener receivedInventoryListener;
	private IabHelper.OnConsumeFinishedListener consumeFinishedListener;

	public InAppBilling(Activity pActivity, String pPublicKey, InAppBillingHandler pInAppBillingHandler){			
		//Sets the references
		this.activity = pActivity;
		this.publicKey = pPublicKey;
		this.inAppBillingHandler = pInAppBillingHandler;
		
		// Listener for the query made at the end of a successful setup.
		this.onCheckInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
			@Override
			public void onQueryInventoryFinished(IabResult result,Inventory inv) {
				// Failed results are dropped, so the handler only ever receives successes.
				if (result.isFailure()) {
					return;
				}
				inAppBillingHandler.onCheckInventory(result, inv);
			}
		};

		this.purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {			
			@Override
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
				if (result.isFailure()) {
					return;
				}					
				inAppBillingHandler.onPurchaseFinished(result, purchase);
			}
		};


		// Kept apart from the setup listener so the handler can tell a later query
		// (onReceivedInventory) from the launch check (onCheckInventory), though both get the same
		// arguments.
		this.receivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {			
			@Override
			public void onQueryInventoryFinished(IabResult result, Inventory inv) {
				if (result.isFailure()) {
					return;
				}
				inAppBillingHandler.onReceivedInventory(result, inv);
			}
		};

		this.consumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
			@Override
			public void onConsumeFinished(Purchase purchase, IabResult result) {
				if (result.isFailure()) {
					return;
				}
				inAppBillingHandler.onPurchaseConsumed(purchase, result);
			}
		};
								
		// All listeners are assigned before the helper starts, so a setup callback that fires
		// early still finds them set.
		iabHelper = new IabHelper(activity, publicKey);	 
		// Disable debug logging.
		iabHelper.enableDebugLogging(false);		
		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.  
		iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {  
			
			public void onIabSetupFinished(IabResult result) {  
				
				if (result.isSuccess()) {        
					//querying with the query inventory finished listener set when creating the helper    
					iabHelper.queryInventoryAsync(onCheckInventoryListener);  
				}
			}  
		});
	}
	
	
	/**
	 * @return the onCheckInventoryListener
	 */
	public IabHelper.QueryInventoryFinishedListener getOnCheckInventoryListener() {
		return onCheckInventoryListener;
	}

	/**
	 * @return the purchaseFinishedListener
	 */
	public IabHelper.OnIabPurchaseFinishedListener getPurchaseFinishedListener() {
		return purchaseFinishedListener;
	}

	/**
	 * @return the receivedInventoryListener
	 */
	public IabHelper.QueryInventoryFinishedListener getReceivedInventoryListener() {
		return receivedInventoryListener;
	}
	
	/**
	 * @return the consumeFinishedListener
	 */
	public IabHelper.OnConsumeFinishedListener getConsumeFinishedListener() {
		return consumeFinishedListener;
	}
	
	/**
	 * @return the iabHelper
	 */
	public IabHelper getIabHelper() {
		return iabHelper;
	}

	/**  
	 *  Handler notified of the billing events  
	 */
	public interface InAppBillingHandler {  
		/**
		 * onCheckInventory follows setup, onPurchaseFinished a purchase flow, onReceivedInventory
		 * a query with receivedInventoryListener, and onPurchaseConsumed a consume.
		 */
		public void onCheckInventory(IabResult result,Inventory inv);
		public void onPurchaseFinished(IabResult result, Purchase purchase);
		public void onReceivedInventory(IabResult result, Inventory inv);
		public void onPurchaseConsumed(Purchase purchase, IabResult result);
	}
	
}
