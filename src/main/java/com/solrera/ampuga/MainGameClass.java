/*
 * Serves as the libGDX application entry. create builds the static services in order, settles the
 * lives count, sets up the logic core, builds the UI stage and routes input. render clears the
 * screen to white and steps the stage, and pause saves progress.
 */
package com.solrera.ampuga;

import com.solrera.resolvers.ActionResolver;
import com.solrera.resolvers.CallbackListener;
import com.solrera.utils.Preferences;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;

public class MainGameClass extends ApplicationAdapter {

	private static ActionResolver actionResolver;
	private static boolean isFullGame;

	public static int gameCount = 0;
	
	/**
	 * Stores the platform resolver and the full-game flag in static fields for create to use.
	 */
	public MainGameClass(ActionResolver pActionResolver, boolean pIsFullGame) {
		actionResolver = pActionResolver;
		isFullGame = pIsFullGame;
	}
	
	public static ActionResolver getActionResolver() {
		return actionResolver;
	}
	
	@Override
	public void create() {
		new Preferences();
		new AssetManager();
		new Localisation();
		
		if (isFullGame) {
			Preferences.buyFullGame();
			Preferences.setLives(5);
			Preferences.setTime(0);
		}
		
		// Adds lives regained while away, capping the total at 5.
		int lives = Utils.calculateLives();
		if (Preferences.getLives() + lives < 5) {
			Preferences.setLives(Preferences.getLives() + lives);
		} else {
			Preferences.setLives(5);
		}
		
		System.out.println("Lives: " + Preferences.getLives());
		
		System.out.println("Full game: " + Preferences.isFullGame());
		
		// The pool must exist before tiles spawn, because addItem obtains Items from it.
		new ItemPool();
		if (Preferences.getScore() > 0) {
			new LogicCore().init(Preferences.getScore(), Preferences.getHighscore());
		} else {
			new LogicCore().init(0, Preferences.getHighscore());
		}
		
		new UIGameCore();

		// OneTouch receives each event before the UI stage does.
		InputMultiplexer inputMultiplexer = new InputMultiplexer(new OneTouch(), UIGameCore.getInstance());
		
		Gdx.input.setInputProcessor(inputMultiplexer);
		
		actionResolver.Chartboost().cacheRewardedVideo();
		// Both reward callbacks grant one life while under the cap of 5, then call
		// UIGameCore.removeLivePlus.
		actionResolver.Chartboost().setCallbackListener(new CallbackListener() {
			@Override
			public void onCallBack() {
				if (Preferences.getLives() < 5) Preferences.setLives(Preferences.getLives() + 1);
				UIGameCore.removeLivePlus();
			}
		});
		actionResolver.ADS().setCallbackListener(new CallbackListener() {
			@Override
			public void onCallBack() {
				if (Preferences.getLives() < 5) Preferences.setLives(Preferences.getLives() + 1);
				UIGameCore.removeLivePlus();
			}
		});
	}

	@Override
	public void render() {
		UIGameCore.getInstance().getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		UIGameCore.getInstance().act(Gdx.graphics.getDeltaTime());
		UIGameCore.getInstance().draw();
	}
	
	@Override
	public void pause() {
		getActionResolver().logFlurry("GAME_INFO", "GAMES", gameCount + "");
		// The board is saved only when the score is above zero; score and high score are saved in
		// every case.
		if (LogicCore.getScore() > 0) Preferences.saveState(LogicCore.getItems());
		Preferences.setScore(LogicCore.getScore());
		Preferences.setHighscore(LogicCore.getHighscore());
		Preferences.save();
		super.pause();
	}
}
