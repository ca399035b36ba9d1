/*
 * Game-over screen: it shows the finished game's score and the stored highscore on labels, marks a
 * new record in gold, and offers retry, sound, share and a column of menu buttons. The constructor
 * builds the bars, the ring and cup images, the labels and an empty button table, and attaches
 * every click listener once. Each show() refills the table through generate(), resets the labels
 * and the tint, and calls updateUI(), which reads scoreValue. Call setScoreValue before show(), or
 * the previous game's score is shown again.
 */
package com.solrera.screens;

import com.solrera.ampuga.AssetManager;
import com.solrera.ampuga.BaseScreen;
import com.solrera.ampuga.Constants;
import com.solrera.ampuga.Localisation;
import com.solrera.ampuga.LogicCore;
import com.solrera.ampuga.MainGameClass;
import com.solrera.ampuga.UIGameCore;
import com.solrera.objects.BotBar;
import com.solrera.objects.Button;
import com.solrera.objects.IColorClickListener;
import com.solrera.objects.Liver;
import com.solrera.objects.MenuButton;
import com.solrera.objects.Sound;
import com.solrera.objects.TopBar;
import com.solrera.sub.ILabel;
import com.solrera.utils.Preferences;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class Over extends BaseScreen{
	
	/**
	 * Score of the finished game. updateUI uses it for the analytics event, the score label and
	 * the new-highscore test.
	 */
	private float scoreValue;
	/**
	 * Duration in seconds of the bar slide-ins and the root fade and scale in show().
	 */
	float time = 0.5f;
	/**
	 * All menu buttons are created once here. generate() only decides which of them go into the
	 * table on each show.
	 */
	private MenuButton leaderboard = new MenuButton("SHOW\nLEADERBOARD", AssetManager.getTextures().menuIconLeaderboard,
			AssetManager.getTextures().menuButtonBack);
	private MenuButton rate = new MenuButton("RATE THIS APP", AssetManager.getTextures().menuIconRate,
			AssetManager.getTextures().menuButtonBack);
	private MenuButton share = new MenuButton("SHARE HIGHSCORE", AssetManager.getTextures().menuIconShare, AssetManager.getTextures().menuButtonBack);
	private MenuButton livePlus = new MenuButton("WATCH FREE VIDEO\nAND GET 1 LIVE",
			AssetManager.getTextures().menuIconLivePlus, AssetManager.getTextures().menuButtonBack);
	/**
	 * Lives indicator held inside the top bar and updated through setLives.
	 */
	private Liver liver = new Liver(AssetManager.getTextures().litleButtonBack2);
	private Label gameOver;
	Image ring,cup;
	Label newHighscore;
	/**
	 * show() resets both to 0 with setValue, then updateUI moves them to their targets with
	 * changeTo.
	 */
	ILabel score,highscore;
	/**
	 * Vertical list of menu buttons, cleared and refilled by generate() on every show.
	 */
	private Table table;
	
	public Over(){
		topBar = new TopBar(AssetManager.getTextures().barBack);
		// Rest position is flush with the top edge, and show() slides the bar down into it each
		// time.
		topBar.setY(Constants.height - topBar.getHeight());
		topBar.addRightButton(new Button(AssetManager.getTextures().iconShare,AssetManager.getTextures().litleButtonBack1,0f,2f));
		topBar.addActor(liver);
		// The top-bar share button builds its localised message from the stored highscore, not
		// from the last game's score.
		topBar.addRightListener(new IColorClickListener(topBar.getRightButton(),Color.valueOf("dddddd"),Color.WHITE){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MainGameClass.getActionResolver().shareScore(Localisation.getCurrentLanguage().sharing(LogicCore.getHighscore()));
				super.clicked(event, x, y);
			}
		});
		gameOver = new Label("",new LabelStyle(AssetManager.getFonts().font45Regular,Constants.MAIN_COLOR));
		gameOver.setAlignment(Align.center);
		gameOver.setText("GAME OVER");
		gameOver.setPosition(topBar.getWidth()/2, topBar.getHeight()/2);
		topBar.addActor(gameOver);
		botBar = new BotBar(AssetManager.getTextures().barBack);
		botBar.addRightButton(new Button(AssetManager.getTextures().iconRetry,AssetManager.getTextures().litleButtonBack2,3f,-1f));
		botBar.addRightListener(new IColorClickListener(botBar.getRightButton(),Color.valueOf("dddddd"),Color.WHITE){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A new game needs the full game unlocked or at least one life. With 0 lives the
				// wait screen is shown instead, the same check Splash uses.
				if (Preferences.isFullGame() || Preferences.getLives() > 0){
					UIGameCore.newGame();
					UIGameCore.showGame();
				}else{
					UIGameCore.showWait();
				}
				super.clicked(event, x, y);
			}
		});
		botBar.addActor(new Sound(AssetManager.getTextures().iconSoundOn,AssetManager.getTextures().iconSoundOff,AssetManager.getTextures().litleButtonBack1));
		
		ring = new Image(AssetManager.getTextures().ring);
		ring.setColor(Color.valueOf("edeaea"));
		// Centered on x = 270. For a ring 200 wide, the left edge lands at 170.
		ring.setPosition(270f - ring.getWidth()/2, Constants.height/2f + 200);
		cup = new Image(AssetManager.getTextures().cup);
		// The cup's vertical center works out to height/2 + 200 + ringHeight/2, which is the
		// ring's own center, so the cup sits in the middle of the ring.
		cup.setPosition(270f - cup.getWidth()/2, Constants.height/2f - cup.getHeight()/2 + ring.getHeight()/2 + 200);
		
		// All three labels share this style. Each one overrides its color with MAIN_COLOR, and
		// updateUI later tints newHighscore gold.
		LabelStyle labelStyle = new LabelStyle(AssetManager.getFonts().font35Regular,Color.WHITE);
		newHighscore = new Label("", labelStyle);
		newHighscore.setAlignment(Align.center);
		newHighscore.setColor(Constants.MAIN_COLOR);
		newHighscore.setPosition(270f, Constants.height/2f + 325 - Constants.offset);
		score = new ILabel("",labelStyle);
		score.setAlignment(Align.right);
		score.setColor(Constants.MAIN_COLOR);
		// Score is right-aligned at x 225 and highscore left-aligned at x 315, so they sit on
		// either side of the 270 center line, level with the ring's middle.
		score.setPosition(225f, Constants.height/2f + 200 + ring.getHeight()/2);
		highscore = new ILabel("",labelStyle);
		highscore.setAlignment(Align.left);
		highscore.setColor(Constants.MAIN_COLOR);
		highscore.setPosition(315f, Constants.height/2f + 200 + ring.getHeight()/2);
		
		table = new Table();
		// The table starts at the top of the bottom bar and is height/2 + 125 tall.
		table.setBounds(0, botBar.getHeight(), Constants.width, Constants.height/2f+ 50 + 75);
		table.defaults().pad(10f);
		
		root.addActor(ring);
		root.addActor(cup);
		root.addActor(newHighscore);
		root.addActor(score);
		root.addActor(highscore);
		root.addActor(table);
		
		// The bars are added with addActor rather than to root, and show() gives them their own
		// slide actions.
		addActor(topBar);
		addActor(botBar);
		
		// Root starts fully transparent, so nothing appears before show() fades it in.
		root.getColor().a = 0f;
		
		leaderboard.addListener(new IColorClickListener(leaderboard,Color.valueOf("eeeeee"),Color.WHITE){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MainGameClass.getActionResolver().GPGServices().getLeaderboardGPGS();
				super.clicked(event, x, y);
			}
		});
		// Does the same as the top-bar share button.
		share.addListener(new IColorClickListener(share,Color.valueOf("eeeeee"),Color.WHITE){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MainGameClass.getActionResolver().shareScore(Localisation.getCurrentLanguage().sharing(LogicCore.getHighscore()));
				super.clicked(event, x, y);
			}
		});
		livePlus.addListener(new IColorClickListener(livePlus,Color.valueOf("eeeeee"),Color.WHITE){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Records an analytics event that tags the ad placement as this screen, before
				// asking for the rewarded video.
				MainGameClass.getActionResolver().logFlurry("ADS_INFO", "PLACE", "OVER");
				MainGameClass.getActionResolver().ADS().showRewardedAds();
				super.clicked(event, x, y);
			}
		});
		rate.addListener(new IColorClickListener(rate, Color.valueOf("eeeeee"), Color.WHITE){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Opens the app's store page through the platform's URI handler.
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.solrera.ampuga.android");
				super.clicked(event, x, y);
			}
		});
	}
	
	public MenuButton getLivePlus() {
		return livePlus;
	}
	
	/**
	 * Refills the button table, clears the last run's banner and tint, starts the label count-up,
	 * bumps the shared game counter and plays the entrance animations. Returns 0.5, the same
	 * length as time.
	 */
	@Override
	public float show() {
		generate();
		// Undoes what updateUI may have left behind: the banner text, its gold color and the ring
		// tint. Without this, a later non-record game would still show them.
		newHighscore.setText("");
		score.setValue(0);
		highscore.setValue(0);
		newHighscore.setColor(Constants.MAIN_COLOR);
		ring.setColor(Color.valueOf("edeaea"));
		
		updateUI(0, 0.55f);
		
		// Static counter shared across the game, incremented once per game-over screen.
		MainGameClass.gameCount++;
		
		// Each bar first jumps just outside the root's edge, then slides in by its own height over
		// time seconds. The top bar comes down from above and the bottom bar comes up from below.
		topBar.addAction(Actions.sequence(Actions.moveTo(0, root.getHeight()), Actions.moveBy(0, -topBar.getHeight(), time, Interpolation.sineOut)));
		botBar.addAction(Actions.sequence(Actions.moveTo(0, 0 - botBar.getHeight()), Actions.moveBy(0, botBar.getHeight(), time, Interpolation.sineOut)));
		// Root snaps to 90% scale and zero alpha, then scales to 100% while fading in over the
		// same duration.
		root.addAction(Actions.sequence(Actions.scaleTo(0.9f,0.9f),Actions.alpha(0),Actions.parallel(Actions.scaleTo(1f,1f,time,Interpolation.sineOut),Actions.fadeIn(time,Interpolation.sineOut))));
		return 0.5f;
	}

	@Override
	public void render(float delta) {}
	
	/**
	 * Must be set before show(), which is where updateUI reads it.
	 */
	public void setScoreValue(float scoreValue){
		this.scoreValue = scoreValue;
	}
	
	/**
	 * Moves score toward scoreValue and highscore toward the stored highscore using the given
	 * speed, logs the score, and plays the banner when this game set the record.
	 */
	public void updateUI(int count,float speed){
		MainGameClass.getActionResolver().logFlurry("GAME_INFO", "SCORE", scoreValue+"");
		score.changeTo(scoreValue, speed);
		highscore.changeTo(LogicCore.getHighscore(), speed);
		
		// Compares floats exactly. A score of 2400 with a stored highscore of 2400 shows the
		// banner. A score of 0 never does, even when the highscore is also 0.
		if (scoreValue != 0 && scoreValue == LogicCore.getHighscore()){
			
			// The banner fades out in 0.1 s, then its text is set and both banner and ring start
			// tinting gold over 0.25 s. It fades back in with a swing-out ease over 0.15 s.
			newHighscore.addAction(Actions.sequence(Actions.alpha(0,0.1f,Interpolation.fade),Actions.run(new Runnable() {
				@Override
				public void run() {
					newHighscore.setText("NEW HIGHSCORE!");
					newHighscore.addAction(Actions.color(Color.valueOf("F3C76E"),0.25f));
					ring.addAction(Actions.color(Color.valueOf("F3C76E"),0.25f));
				}
			}),Actions.alpha(1,0.15f,Interpolation.swingOut)));
		}
	}
	
	/**
	 * Passes the lives count on to the top-bar indicator.
	 */
	public void setLives(int value){
		liver.setLives(value);
	}
	
	/**
	 * Always puts leaderboard first, then fills the slots for livePlus and rate in random order.
	 * livePlus is replaced by share when no rewarded ad is ready or lives are already 5 or more.
	 * rate is added only once the highscore reaches 1500.
	 */
	public void generate(){
		table.clear();

		// Candidate buttons. Each loop pass picks one at random and removes it, so each one is
		// placed at most once.
		Array<MenuButton> array = new Array<MenuButton>();
		array.add(livePlus);
		array.add(rate);
				
		table.add(leaderboard);table.row();
		
		// Size is captured before the loop because the array shrinks on each pass. With array.size
		// in the condition and two items, the loop would stop after one.
		int size = array.size;
		for(int j = 0;j<size;j++){
			// MathUtils.random(n) includes n, so random(array.size - 1) can return any valid
			// index.
			int i = MathUtils.random(array.size-1);
			
			if (array.get(i).equals(livePlus)){
				if (MainGameClass.getActionResolver().ADS().hasRewardedAds() && Preferences.getLives() < 5){
					table.add(array.get(i));table.row();
				}else{
					// When livePlus is not shown, a rewarded ad is asked to cache, so it may be
					// ready on a later show.
					MainGameClass.getActionResolver().ADS().cacheRewardedAds();
					table.add(share);table.row();
				}
				array.removeIndex(i);
			}else if (array.get(i).equals(rate)){
				// Needs a highscore of at least 1500. At 1499 only leaderboard and the
				// livePlus/share slot appear.
				if (LogicCore.getHighscore() >= 1500){
					table.add(array.get(i));table.row();
				}
				array.removeIndex(i);
			}else{
				table.add(array.get(i));array.removeIndex(i);table.row();
			}
		}
	}

}
