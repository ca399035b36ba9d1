// Stand-in for Google+ options of Google Play services, which cannot be had here: the options carry
// nothing.
package com.google.android.gms.plus;

public final class Plus {

	public static final class PlusOptions {

		public static final class Builder {
			public PlusOptions build() {
				return new PlusOptions();
			}
		}
	}
}
