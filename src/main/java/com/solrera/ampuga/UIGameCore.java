package com.solrera.ampuga;

import com.solrera.screens.Game;
import com.solrera.screens.Menu;
import com.solrera.screens.Over;
import com.solrera.screens.Splash;
import com.solrera.screens.Tutorial;
import com.solrera.screens.Wait;
import com.solrera.utils.Preferences;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Stage that owns every UI screen and swaps which one is shown. The static helpers all go through
 * the last constructed instance, so they fail with a null pointer before the first construction.
 */
public class UIGameCore extends Stage {
	
	// Singleton instance
	private static UIGameCore instance = null;	
	
	// To keep referencies of the different screens (UI)
	private Game game;
	private Menu menu;
	private Over over;
	private Wait wait;
	private Tutorial tutorial;
	private BaseScreen currentScreen;
	private BaseScreen nextScreen;
	
	public UIGameCore(){
		
		// Sets the static instance
		instance = this;
		
		// Sets the size of the stage viewport
		getCamera().viewportWidth = Constants.width;				
		// The viewport is 540 units wide and Constants.height tall, with the camera centred on it,
		// so world (0,0) is the bottom-left corner.
		getCamera().viewportHeight = Constants.height;				
		getCamera().position.set(270f, Constants.height/2, 0);		
		
		// Game screen
		game = new Game();
		
		// Menu screen
		menu = new Menu();
		
		// Game over screen
		over = new Over();
		
		// Wait screen
		wait = new Wait();
		
		// Tutorial screen
		tutorial = new Tutorial();
		
		// Splash screen
		currentScreen = new Splash();
		// Splash is the only screen not kept in a field. It is shown first, and later it is
		// dropped by showScreen's remove call.
		addActor(currentScreen);
		
		// Key listener to end the game manually 
		addListener(new InputListener(){
			@Override
			public boolean keyUp(InputEvent event, int keycode) {
				// Ending the game from the E key goes through LogicCore, the same as a normal
				// loss.
				if(keycode == Input.Keys.E){
					LogicCore.getInstance().gameOver();
				}
				// Returning true marks every key-up as handled, not only E.
				return true;
			}
		});
	}
	
	/**
	 * Sets the game screen as the current screen on the stage.
	 */
	public static void showGame(){
		instance.showScreen(instance.game);
	}
	
	/**
	 * Sets the tutorial screen as the current screen on the stage.
	 */
	public static void showTutorial(){
		instance.showScreen(instance.tutorial);
	}
	
	/**
	 * Sets the menu screen as the current screen on the stage.
	 */
	public static void showMenu(){
		instance.showScreen(instance.menu);
	}
	
	/**
	 * Sets the wait screen as the current screen on the stage.
	 */
	public static void showWait(){
		instance.showScreen(instance.wait);
	}
	
	/**
	 * Sets the over screen as the current screen on the stage.
	 */
	public static void showOver(){
		instance.showScreen(instance.over);
	}
	
	/**
	 * Returns the game screen.
	 * 
	 * @return Game
	 * 		The game screen.
	 */
	public static Game getGame(){
		return instance.game;
	}
	
	/**
	 * Returns the singleton class of the UIGameCore.
	 * 
	 * @return UIGameCore
	 * 		The UIGameCore instance.
	 */
	public static UIGameCore getInstance(){
		return instance;
	}
	
	
	/**
	 * Adds a new actor and sets it as the current screen in the stage.
	 * 
	 * @param baseScreen
	 * 		The new actor to add.
	 */
	public void showScreen(final BaseScreen baseScreen){
		// A request for the screen that a waiting swap already brings in changes nothing, so the
		// old screen is hidden once per swap.
		if (baseScreen == nextScreen && baseScreen != currentScreen) return;
		// Input is blocked first so the old screen takes no taps during its hide animation. Touch
		// comes back only once the new screen is in place.
		currentScreen.setTouchable(Touchable.disabled);
		// When the same screen is requested again, it is re-added and shown at once, with no hide
		// delay and no swap.
		if(!baseScreen.equals(currentScreen)){
			// hide() returns the length of the exit animation in seconds. The swap is delayed by
			// that amount so the old screen finishes animating before it is removed.
			nextScreen = baseScreen;
			addAction(Actions.sequence(
				Actions.delay(currentScreen.hide()),
				Actions.run(
					new Runnable(){
						@Override
						public void run() {
							// Lives are refreshed before the new screen appears, so it never shows
							// a stale count.
							updateLives(Preferences.getLives());
							addActor(baseScreen);
							baseScreen.show();							
							// The old screen is removed only after the new one is added, so the
							// stage never has zero screens at any step.
							currentScreen.remove();						
							currentScreen = baseScreen;	
							currentScreen.setTouchable(Touchable.enabled);					
						}												
					}
				)
			));			
		}
		else{
			addActor(currentScreen);
			currentScreen.show();			
			currentScreen.setTouchable(Touchable.enabled);				
		}		
	}
	
	public static void setTouchable(Touchable value){
		instance.currentScreen.setTouchable(value);
	}
	
	/**
	 * Refresh the lives counters in different screens.
	 * 
	 * @param value
	 * 		The new value.
	 */
	public static void updateLives(int value){
		instance.game.setLives(value);
		instance.menu.setLives(value);
		instance.wait.setLives(value);
		instance.over.setLives(value);
	}
	
	/**
	 * Removes the "plus" indicator of the lives UI in the different screens. 
	 */
	public static void removeLivePlus(){
		// The game screen is left out, so it must keep no plus indicator of its own.
		instance.menu.getLivePlus().remove();
		instance.wait.getLivePlus().remove();
		instance.over.getLivePlus().remove();
	}
	
	/**
	 * Prepare for a new game.
	 */
	public static void newGame(){
		// The two delays run in order. reset runs after 1.5 s, and newGame runs 0.75 s after that,
		// 2.25 s after the call in all.
		instance.addAction(Actions.sequence(
			Actions.delay(1.5f),
			Actions.run(
				new Runnable(){
					@Override
					public void run() {
						LogicCore.getInstance().reset();					
					}
				}
			),
			Actions.delay(0.75f),
			Actions.run(
				new Runnable(){
					@Override
					public void run() {
						LogicCore.getInstance().newGame();					
					}
				}
			)	
		));
	}
	
	/**
	 * Updates the gameOver screen.
	 */
	public static void updateGameOver(){
		instance.over.setScoreValue(LogicCore.getScore());
	}
}
