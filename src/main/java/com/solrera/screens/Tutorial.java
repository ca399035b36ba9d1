/*
 * Two-page how-to-play screen on a paged scroll pane: page one shows the move animation, page two
 * the merge animation and a play button. Two dots below the pane show the current page and switch
 * highlight when the scroll offset crosses 270. Tapping page one jumps to page two. The play
 * button marks the tutorial as seen and starts the game, and the bottom bar holds a sound toggle
 * and an exit dialog button. show() puts the pane back on page one before the base show runs.
 */
package com.solrera.screens;

import com.solrera.ampuga.AssetManager;
import com.solrera.ampuga.BaseScreen;
import com.solrera.ampuga.Constants;
import com.solrera.ampuga.MainGameClass;
import com.solrera.ampuga.PagedScrollPane;
import com.solrera.ampuga.UIGameCore;
import com.solrera.objects.BotBar;
import com.solrera.objects.Button;
import com.solrera.objects.IColorClickListener;
import com.solrera.objects.Sound;
import com.solrera.objects.TopBar;
import com.solrera.sub.AnimatedActor;
import com.solrera.utils.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class Tutorial extends BaseScreen {

	/**
	 * Fade-in duration in seconds for both animated actors in show().
	 */
	float time = .15f;
	/**
	 * True while the second dot is highlighted. It keeps the switch in act() from running again
	 * every frame.
	 */
	private boolean scrolled;
	private Image circle1,circle2;
	private Table container;
	private PagedScrollPane scroll;
	private AnimatedActor move;
	private AnimatedActor colaps;
	private Label menu;
	
	public Tutorial() {
		setBounds(0, 0, Constants.width, Constants.height);
		
		circle1 = new Image(AssetManager.getTextures().circle);
		circle1.setColor(Color.valueOf("F3C76E"));
		circle1.setScale(1.35f);
		circle1.setOrigin(Align.center);
		// The dots sit 9 px left and right of center at y 100. circle1 starts highlighted in gold
		// at 1.35x.
		circle1.setPosition(getWidth()/2 - circle1.getWidth()/2 - 9, 100);
		
		circle2 = new Image(AssetManager.getTextures().circle){
			@Override
			public void act(float delta) {
				// highlight the page indicator that matches the current scroll page
				if (scroll.getScrollX() > 270 && !scrolled){
					// The flag flips before the actions are queued, so the switch runs once per
					// crossing. clearActions drops any tint or scale left half-done by the
					// previous switch.
					scrolled = true;
					circle1.clearActions();
					circle1.addAction(Actions.color(Color.valueOf("edebeb")));
					circle1.addAction(Actions.scaleTo(1f,1f,0.1f));
					circle2.clearActions();
					circle2.addAction(Actions.color(Color.valueOf("F3C76E")));
					circle2.addAction(Actions.scaleTo(1.35f,1.35f,0.1f));
				}
				// An offset of exactly 270 matches neither test, so the current highlight stays.
				// Scrolling back from 565 to 100 restores the first dot.
				if (scroll.getScrollX() < 270 && scrolled){
					scrolled = false;
					circle1.clearActions();
					circle1.addAction(Actions.color(Color.valueOf("F3C76E")));
					circle1.addAction(Actions.scaleTo(1.35f,1.35f,0.1f));
					circle2.clearActions();
					circle2.addAction(Actions.color(Color.valueOf("edebeb")));
					circle2.addAction(Actions.scaleTo(1f,1f,0.1f));
				}
				// super.act runs the queued color and scale actions.
				super.act(delta);
			}
		};
		circle2.setColor(Color.valueOf("edebeb"));
		circle2.setOrigin(Align.center);
		circle2.setPosition(getWidth()/2 - circle2.getWidth()/2 + 9, 100);
		
		
		root.addActor(circle1);
		root.addActor(circle2);
		
		container = new Table();
		// The pane fills the screen above the 100-pixel strip that holds the dots.
		container.setBounds(0, 100, Constants.width, Constants.height - 100);
		container.setTransform(true);
		scroll = new PagedScrollPane();
		scroll.setFlingTime(0.1f);
		scroll.setPageSpacing(40);
		
		Table table = new Table();
		table.add().height(15);table.row();
		table.add(new Label("1. MOVE",new LabelStyle(AssetManager.getFonts().font35Regular,Constants.MAIN_COLOR))).height(75);table.row();
		move = new AnimatedActor("Move");
		table.add(move).padLeft(151.5f).padRight(151.5f);
		table.row();
		Label moveText = new Label("MOVE TILES AROUND\nBY SWIPE THEM",new LabelStyle(AssetManager.getFonts().font27Regular,Constants.MAIN_COLOR));
		moveText.setAlignment(Align.center);
		table.add(moveText).pad(50);
		
		scroll.addPage(table);
		
		colaps = new AnimatedActor("Colaps");
		
		Table table2 = new Table();
		table2.add().height(105);table2.row();
		table2.add(new Label("2. UNITE",new LabelStyle(AssetManager.getFonts().font35Regular,Constants.MAIN_COLOR))).height(75);table2.row();
		table2.add(colaps).padLeft(151.5f).padRight(151.5f);
		table2.row();
		Label uniteText = new Label("MERGE TILES BY TAPPING\nTO GROW YOUR SCORE!",new LabelStyle(AssetManager.getFonts().font27Regular,Constants.MAIN_COLOR));
		uniteText.setAlignment(Align.center); 
		table2.add(uniteText).pad(50).padBottom(50 - Constants.offset/2f);table2.row();
		Image playButton = new Image(AssetManager.getTextures().playButton);
		playButton.setOrigin(Align.center);
		table2.add(playButton).pad(10);
		
		scroll.addPage(table2);
		
		container.add(scroll);
		
		// Tapping anywhere on page one scrolls to x 565, past the 270 threshold, so the next act()
		// moves the highlight to the second dot.
		table.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				scroll.setScrollX(565);
				super.clicked(event, x, y);
			}
		});

		playButton.addListener(new ClickListener(){
			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				// Hovering grows the play button by 5% around its center, and exit shrinks it back
				// by the same amount.
				event.getTarget().addAction(Actions.scaleBy(0.05f,0.05f,0.1f,Interpolation.fade));
				super.enter(event, x, y, pointer, fromActor);
			}
			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				event.getTarget().addAction(Actions.scaleBy(-0.05f,-0.05f,0.1f,Interpolation.fade));
				super.exit(event, x, y, pointer, toActor);
			}
			@Override
			public void clicked(InputEvent event,float x,float y) {
				// Marks the tutorial as seen before leaving, so Splash skips it on later launches.
				Preferences.setTutorial(true);
				UIGameCore.showGame();
				AssetManager.play(AssetManager.Type.BUTTON, 1f);
				super.clicked(event, x, y);
			}
		});
		
		topBar = new TopBar(AssetManager.getTextures().barBack);
		topBar.setY(Constants.height - topBar.getHeight());
		
		menu = new Label("",new LabelStyle(AssetManager.getFonts().font45Regular,Constants.MAIN_COLOR));
		menu.setAlignment(Align.center);
		menu.setText("HOW TO PLAY");
		menu.setPosition(topBar.getWidth()/2, topBar.getHeight()/2);
		
		botBar = new BotBar(AssetManager.getTextures().barBack);
		botBar.addRightButton(new Button(AssetManager.getTextures().iconExit,AssetManager.getTextures().litleButtonBack2,2f,-1f));
		botBar.addActor(new Sound(AssetManager.getTextures().iconSoundOn,AssetManager.getTextures().iconSoundOff,AssetManager.getTextures().litleButtonBack1));
		botBar.addRightListener(new IColorClickListener(botBar.getRightButton(),Color.valueOf("dddddd"),Color.WHITE){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The exit button asks the platform layer to show its exit dialog.
				MainGameClass.getActionResolver().showExitDialog();
				super.clicked(event, x, y);
			}
		});
		
		// The bars are added outside root, the title goes into the top bar, and the pane goes into
		// root.
		addActor(topBar);
		addActor(botBar);
		topBar.addActor(menu);
		root.addActor(container);
	}
	
	
	@Override
	public float show() {
		// Root is made transparent again before the base show() runs.
		root.getColor().a = 0;
		move.addAction(Actions.fadeIn(time,Interpolation.sineOut));
		colaps.addAction(Actions.fadeIn(time,Interpolation.sineOut));
		// Returns to page one. If the second dot was highlighted, the next act() sees the offset
		// below 270 and highlights the first dot again.
		scroll.setScrollX(0);
		return super.show();
	}

	@Override
	public void render(float delta) {}

}
