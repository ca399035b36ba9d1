// Stand-in for the GL device, which the JVM that Robolectric runs on does not have: libGDX's
// Android backend asks EGL whether OpenGL ES 2.0 is there, and this answers yes, so that
// initializeForView finishes. Nothing is drawn, since no GL surface is ever created.
package com.solrera.ampuga.android;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
