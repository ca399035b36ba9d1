// Stand-in for the Play in-app billing helper (IabHelper and its classes), which cannot be had
// here: one bought item.
package com.solrera.ampuga.util;

public class Purchase {

	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
