/*
 * Holds the player on a waiting screen while lives are used up. It shows a countdown to the next
 * life, share and exit buttons in the bars, and a table of offers. The constructor lays out every
 * actor and wires the click handlers once. show() refills the offer table through generate() each
 * time the screen opens. act() reads lives and the stored timestamp from Preferences every frame,
 * ticks the countdown, adds a life when it reaches zero and opens the game when play becomes
 * possible.
 */
package com.solrera.screens;

import com.solrera.ampuga.AssetManager;
import com.solrera.ampuga.BaseScreen;
import com.solrera.ampuga.Constants;
import com.solrera.ampuga.Localisation;
import com.solrera.ampuga.LogicCore;
import com.solrera.ampuga.MainGameClass;
import com.solrera.ampuga.UIGameCore;
import com.solrera.ampuga.Utils;
import com.solrera.objects.BotBar;
import com.solrera.objects.Button;
import com.solrera.objects.IColorClickListener;
import com.solrera.objects.Liver;
import com.solrera.objects.MenuButton;
import com.solrera.objects.Sound;
import com.solrera.objects.TopBar;
import com.solrera.utils.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class Wait extends BaseScreen {

	private MenuButton leaderboard = new MenuButton("SHOW\nLEADERBOARD", AssetManager.getTextures().menuIconLeaderboard, AssetManager.getTextures().menuButtonBack);
	private MenuButton sharePlus = new MenuButton("SHARE HIGHSCORE\nAND GET 1 LIVE", AssetManager.getTextures().menuIconShare, AssetManager.getTextures().menuButtonBack);
	private MenuButton liveEndless = new MenuButton("BUY ENDLESS GAME", AssetManager.getTextures().menuIconLiveEndless, AssetManager.getTextures().menuButtonBack);
	private MenuButton livePlus = new MenuButton("WATCH FREE VIDEO\nAND GET 1 LIVE", AssetManager.getTextures().menuIconLivePlus, AssetManager.getTextures().menuButtonBack);
	
	private Liver liver;
	private Label menu, timerText, topText;
	private Image ring;
	private Table table;
	
	public Wait() {
		
		liver = new Liver(AssetManager.getTextures().litleButtonBack2);
		
		topBar = new TopBar(AssetManager.getTextures().barBack);
		topBar.setY(Constants.height - topBar.getHeight());
		topBar.addRightButton(new Button(AssetManager.getTextures().iconShare, AssetManager.getTextures().litleButtonBack1, 0, 2));
		topBar.addActor(liver);
		// Sharing from the top bar only sends the highscore text; unlike the sharePlus offer, it
		// grants no life.
		topBar.addRightListener(new IColorClickListener(topBar.getRightButton(), Color.valueOf("dddddd"), Color.WHITE){
		
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				MainGameClass.getActionResolver().shareScore(Localisation.getCurrentLanguage().sharing(LogicCore.getHighscore()));
				
				super.clicked(event, x, y);
				
			}
			
		});
	
		menu = new Label("", new LabelStyle(AssetManager.getFonts().font45Regular, Constants.MAIN_COLOR));
		menu.setAlignment(Align.center);
		menu.setText("WAIT");
		menu.setPosition(topBar.getWidth() / 2, topBar.getHeight() / 2);
		
		timerText = new Label("00:00:00", new LabelStyle(AssetManager.getFonts().font35Regular, Constants.MAIN_COLOR));
		timerText.setAlignment(Align.left);
		// The label is left-aligned but placed so the placeholder "00:00:00" is centred on x =
		// 270; later text from act() grows rightward from that same left edge.
		timerText.setPosition(270 - timerText.getWidth() / 2, Constants.height / 2f + 110);
		
		topText = new Label("", new LabelStyle(AssetManager.getFonts().font35Regular, Constants.MAIN_COLOR));
		topText.setAlignment(Align.center);
		topText.setText("TIME LEFT\nUNTIL NEW GAME:");
		topText.setPosition(270, Constants.height / 2f + 225);

		ring = new Image(AssetManager.getTextures().ring);
		ring.setColor(Color.valueOf("64589f"));
		ring.setPosition(270 - ring.getWidth() / 2, Constants.height / 2f + 100);

		botBar = new BotBar(AssetManager.getTextures().barBack);
		botBar.addRightButton(new Button(AssetManager.getTextures().iconExit, AssetManager.getTextures().litleButtonBack2, 2, -1));
		botBar.addActor(new Sound(AssetManager.getTextures().iconSoundOn, AssetManager.getTextures().iconSoundOff, AssetManager.getTextures().litleButtonBack1));
		botBar.addRightListener(new IColorClickListener(botBar.getRightButton(), Color.valueOf("dddddd"), Color.WHITE){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				MainGameClass.getActionResolver().showExitDialog();
				
				super.clicked(event, x, y);
				
			}
			
		});
		
		table = new Table();
		// The offer table spans the full width and half the screen height, starting just above the
		// bottom bar.
		table.setBounds(0, botBar.getHeight(), Constants.width, Constants.height / 2f);
		table.defaults().pad(10);
		
		root.getColor().a = 0.f;

		addActor(topBar);
		addActor(botBar);
		
		// The title is added to the top bar, so the centre position set above is measured inside
		// the bar, not the screen.
		topBar.addActor(menu);
		
		root.addActor(table);
		root.addActor(topText);
		root.addActor(timerText);
		root.addActor(ring);
		
		leaderboard.addListener(new IColorClickListener(leaderboard, Color.valueOf("eeeeee"), Color.WHITE) {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				MainGameClass.getActionResolver().GPGServices().getLeaderboardGPGS();
				
				super.clicked(event, x, y);
				
			}
				
		});
		
		sharePlus.addListener(new IColorClickListener(sharePlus, Color.valueOf("eeeeee"), Color.WHITE) {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				MainGameClass.getActionResolver().shareScore(Localisation.getCurrentLanguage().sharing(LogicCore.getHighscore()));
						
				// The life is added as soon as shareScore returns, capped at five: from 4 lives it
				// becomes 5, and at 5 nothing changes.
				if (Preferences.getLives() < 5) Preferences.setLives(Preferences.getLives() + 1);
						
				super.clicked(event, x, y);
				
			}
				
		});
		
		livePlus.addListener(new IColorClickListener(livePlus, Color.valueOf("eeeeee"), Color.WHITE) {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
					
				MainGameClass.getActionResolver().logFlurry("ADS_INFO", "PLACE", "WAIT");
						
				// No life is added here; this handler only logs the placement and asks for the
				// rewarded video.
				MainGameClass.getActionResolver().ADS().showRewardedAds();
						
				super.clicked(event, x, y);
						
			}
				
		});
		
		liveEndless.addListener(new IColorClickListener(liveEndless, Color.valueOf("eeeeee"), Color.WHITE) {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				MainGameClass.getActionResolver().buyFullGame();
				
				super.clicked(event, x, y);
				
			}
				
		});
		
	}
	
	public MenuButton getLivePlus() {
	
		return livePlus;
	
	}
	
	/**
	 * The empty body replaces the base render for this screen, so nothing is drawn through this
	 * method.
	 */
	@Override
	public void render (float delta) {
		
		
		
	}
	
	@Override
	public float show() {
		
		// The table is rebuilt before the base show runs, so the offers match the current ad state
		// when the screen appears.
		generate();
		
		return super.show();
			
	}
	
	@Override
	public void act(float delta) {
		
		// The countdown is only refreshed while lives are zero; the remaining time is queried
		// three times and split into hour, minute and second strings.
		if (Preferences.getLives() == 0) timerText.setText(Utils.getHoursString(Utils.howMuchLeftToAllowIncentivizedContent(Preferences.getTime())) + ":" + Utils.getMinutesString(Utils.howMuchLeftToAllowIncentivizedContent(Preferences.getTime())) + ":" + Utils.getSecondsString(Utils.howMuchLeftToAllowIncentivizedContent(Preferences.getTime())));
		
		// When the wait ends, the game opens if lives are zero; then one life is added up to five
		// and the timer restarts from now, so the next life needs a full period. For example, 0
		// lives leads to showGame and 1 life stored.
		if (Utils.howMuchLeftToAllowIncentivizedContent(Preferences.getTime()) == 0) {
			
			if (Preferences.getLives() == 0) UIGameCore.showGame();
			
			if (Preferences.getLives() < 5) Preferences.setLives(Preferences.getLives() + 1);
			Preferences.setTime(System.currentTimeMillis());
		
		}
		
		// With more than one life the screen leaves at once; with exactly one life it stays unless
		// the zero-lives branch above already opened the game.
		if (Preferences.getLives() > 1) UIGameCore.showGame();
		
		super.act(delta);
		
	}
	
	public void setLives(int amount) {
		
		liver.setLives(amount);
		
	}
	
	/**
	 * Clears the table and fills two rows. The first holds the video offer if an ad is loaded,
	 * otherwise the share offer plus a request to cache an ad for a later call. The second is a
	 * random pick between the purchase and the leaderboard.
	 */
	public void generate() {
		
		table.clear();
		
		if (MainGameClass.getActionResolver().ADS().hasRewardedAds()) table.add(livePlus);
		else {
			
			MainGameClass.getActionResolver().ADS().cacheRewardedAds();
			
			table.add(sharePlus);
			
		}
		
		table.row();
		
		// randomBoolean(0.75f) is true about three times in four, so the purchase offer appears in
		// roughly 75% of showings.
		if (MathUtils.randomBoolean(0.75f)) table.add(liveEndless);
		else table.add(leaderboard);
	
	}
	
}
