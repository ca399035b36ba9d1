/*
 * Splash screen: the centered logo fades in while shrinking from 1.5x to 1x, holds, then fades
 * out. Afterwards the screen routes to the tutorial, the game or the wait screen, and removes
 * itself.
 */
package com.solrera.screens;

import com.solrera.ampuga.AssetManager;
import com.solrera.ampuga.BaseScreen;
import com.solrera.ampuga.Constants;
import com.solrera.ampuga.UIGameCore;
import com.solrera.utils.Preferences;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class Splash extends BaseScreen {

	private Image logo = new Image(AssetManager.getTextures().logo);
	
	public Splash() {
		logo.setPosition(270f - logo.getWidth()/2, Constants.height/2f - logo.getHeight()/2);
		logo.setOrigin(Align.center);
		// Starts at 1.5x. The scaleBy(-0.5) in the sequence brings it back to 1x around its
		// center.
		logo.setScale(1.5f);
		logo.getColor().a = 0f;
		logo.addAction(Actions.sequence(
				Actions.delay(0.25f),
				Actions.parallel(Actions.alpha(1f,0.15f,Interpolation.sineOut),Actions.scaleBy(-0.5f,-0.5f,0.1f,Interpolation.sine)),
				Actions.delay(1.5f),
				Actions.fadeOut(0.25f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						// The tutorial comes first until it has been marked as shown. After that,
						// the same full-game-or-lives check as the retry button chooses between
						// game and wait.
						if (Preferences.isTutorialShowed()){
							if (Preferences.isFullGame() || Preferences.getLives() > 0){
								UIGameCore.showGame();
							}else{
								UIGameCore.showWait();
							}
						}else{
							UIGameCore.showTutorial();
						}
						// Detaches the splash itself once routing is done.
						remove();
					}
				})));
		
		
		root.addActor(logo);
	}

	
	@Override
	public float hide() {
		// Reports 0.25, the same as the logo's fade-out length.
		return 0.25f;
	}
	
	@Override
	public void render(float delta) {
	}
}
