// Stand-in for the BaseGameUtils GameHelper of Google's samples, which no registry serves: sign-in
// begins when the user starts it, opens the sign-in screen, and finishes when that screen's result
// comes back through onActivityResult; the client then stays connected until onStop, and onStart
// connects it again for a user who has signed in.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

public class GameHelper {

	public static final int RC_SIGN_IN = 9001;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final Activity activity;
	private final GoogleApiClient client = new GoogleApiClient();
	private GameHelperListener listener;
	private boolean connectOnStart = true;
	private boolean signedInBefore;

	/**
	 * clientsToUse is ignored in this stub; GameHelper uses it to choose which Play services APIs
	 * to connect.
	 */
	public GameHelper(Activity activity, int clientsToUse) {
		this.activity = activity;
	}

	public void setConnectOnStart(boolean connectOnStart) {
		this.connectOnStart = connectOnStart;
	}

	public void enableDebugLog(boolean enabled) {
	}

	public void setPlusApiOptions(Plus.PlusOptions options) {
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	public boolean isSignedIn() {
		return client.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		if (client.isConnected()) {
			listener.onSignInSucceeded();
		} else {
			activity.startActivityForResult(new Intent("com.google.android.gms.SIGN_IN"), RC_SIGN_IN);
		}
	}

	public void onStart(Activity activity) {
		if (connectOnStart && signedInBefore) client.connect();
	}

	public void onStop() {
		client.disconnect();
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		if (requestCode != RC_SIGN_IN) return;
		if (responseCode == Activity.RESULT_OK) {
			signedInBefore = true;
			client.connect();
			listener.onSignInSucceeded();
		} else {
			listener.onSignInFailed();
		}
	}
}
