// Stand-in for Google Play services' client, which cannot be had here: a connection that is open
// once sign-in has finished.
package com.google.android.gms.common.api;

public class GoogleApiClient {

	private boolean connected;

	/**
	 * Connects at once, unlike Play services, where connect() returns before the connection is
	 * made.
	 */
	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
