/*
 * Starts the desktop game: a 540x960 window titled Ampuga runs MainGameClass with the desktop
 * action resolver and false as its second argument.
 */
package com.solrera.ampuga.desktop;

import com.solrera.ampuga.MainGameClass;
import com.solrera.resolvers.ActionResolverForDesktop;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Ampuga");
		config.setWindowedMode(540, 960);
		new Lwjgl3Application(new MainGameClass(new ActionResolverForDesktop(), false), config);
	}
}
