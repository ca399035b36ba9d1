// Stand-in for the Play in-app billing helper, which cannot be had here. There is no store to pay:
// the account owns only what a test's own call has put in account(), so a purchase flow ends
// unpaid, with a failure, unless that call has put the item there first.
package com.solrera.ampuga.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private static Inventory account = new Inventory();

	private boolean setupDone;
	private int requestCode = -1;
	private String purchasingSku;
	private OnIabPurchaseFinishedListener purchaseListener;

	public IabHelper(Context context, String base64PublicKey) {
	}

	/**
	 * What the store's account owns. Only tests put purchases here.
	 */
	public static Inventory account() {
		return account;
	}

	public static void resetAccount() {
		account = new Inventory();
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		// Setup always succeeds at once here; the real helper binds to the Play billing service
		// first and can fail.
		setupDone = true;
		listener.onIabSetupFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		checkSetupDone();
		listener.onQueryInventoryFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), account);
	}

	/**
	 * Opens the store's purchase screen; its result comes back through handleActivityResult.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		checkSetupDone();
		this.requestCode = requestCode;
		this.purchasingSku = sku;
		this.purchaseListener = listener;
		activity.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), requestCode);
	}

	/**
	 * Answers true only for the purchase flow this helper started, and ends that flow.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != this.requestCode) return false;
		this.requestCode = -1;
		if (resultCode == Activity.RESULT_OK && account.hasPurchase(purchasingSku)) {
			purchaseListener.onIabPurchaseFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Success"), account.getPurchase(purchasingSku));
		} else {
			purchaseListener.onIabPurchaseFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_USER_CANCELED, "Not paid"), null);
		}
		return true;
	}

	private void checkSetupDone() {
		if (!setupDone) throw new IllegalStateException("IAB helper is not set up.");
	}
}
