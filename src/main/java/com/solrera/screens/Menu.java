/*
 * Builds the menu screen: a top bar with the title, lives and an exit button, a bottom bar with a
 * back-to-game button and sound toggle, and a table of menu buttons rebuilt on each show. Button
 * actions go to the action resolver from MainGameClass, to UIGameCore, or to the platform net API.
 * generate places the leaderboard button first, then livePlus, rate and share in random order,
 * dropping livePlus when no rewarded ad is ready or lives are full and swapping rate for tutorial
 * below a highscore of 500.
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
import com.solrera.utils.Preferences;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/**
 * The class representing the Menu screen
 */

public class Menu extends BaseScreen {

    private MenuButton leaderboard;
    private MenuButton rate;
    private MenuButton share;
    private MenuButton livePlus;
    /**
     * Never placed on its own; it only takes rate's slot in generate.
     */
    private MenuButton tutorial;

    private Label menu;
    private Liver liver;

    private Table table;

    /**
     * This is the Menu screen constructor where GUI elements defined and placed and handles their events.
     * It also constructs the menu buttons and the lives indicator
     */
    public Menu() {
        leaderboard = new MenuButton("SHOW\nLEADERBOARD", AssetManager.getTextures().menuIconLeaderboard, AssetManager.getTextures().menuButtonBack);
        rate = new MenuButton("RATE THIS GAME", AssetManager.getTextures().menuIconRate, AssetManager.getTextures().menuButtonBack);
        share = new MenuButton("SHARE HIGHSCORE", AssetManager.getTextures().menuIconShare, AssetManager.getTextures().menuButtonBack);
        // Exposed through getLivePlus.
        livePlus = new MenuButton("WATCH FREE VIDEO\nAND GET 1 LIVE", AssetManager.getTextures().menuIconLivePlus, AssetManager.getTextures().menuButtonBack);
        tutorial = new MenuButton("SHOW\nTUTORIAL", AssetManager.getTextures().menuIconTutorial, AssetManager.getTextures().menuButtonBack);
        liver = new Liver(AssetManager.getTextures().litleButtonBack2);

        // topBar init
        topBar = new TopBar(AssetManager.getTextures().barBack);
        topBar.setY(Constants.height - topBar.getHeight());
        topBar.addRightButton(new Button(AssetManager.getTextures().iconExit, AssetManager.getTextures().litleButtonBack1, 0, 2));
        topBar.addActor(liver);
        topBar.addRightListener(new IColorClickListener(topBar.getRightButton(), Color.valueOf("dddddd"), Color.WHITE) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Exit goes through the resolver; on desktop that closes the application at once.
                MainGameClass.getActionResolver().showExitDialog();
                super.clicked(event, x, y);
            }
        });

        menu = new Label("", new Label.LabelStyle(AssetManager.getFonts().font45Regular, Constants.MAIN_COLOR));
        menu.setAlignment(Align.center);
        menu.setText("MENU");
        // Added to topBar below, so this centre point is in top bar coordinates.
        menu.setPosition(topBar.getWidth() / 2, topBar.getHeight() / 2);

        // botBar init
        botBar = new BotBar(AssetManager.getTextures().barBack);
        botBar.addRightButton(new Button(AssetManager.getTextures().iconBack, AssetManager.getTextures().litleButtonBack2, 2, -1));
        botBar.addActor(new Sound(AssetManager.getTextures().iconSoundOn, AssetManager.getTextures().iconSoundOff, AssetManager.getTextures().litleButtonBack1));
        botBar.addRightListener(new IColorClickListener(botBar.getRightButton(), Color.valueOf("dddddd"), Color.WHITE) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                UIGameCore.showGame();
                super.clicked(event, x, y);
            }
        });

        table = new Table();
        // The table fills the area below the top bar, and each cell gets 10 padding on every side.
        table.setBounds(0, 0, Constants.width, Constants.height - topBar.getHeight());
        table.defaults().pad(10);

        addActor(topBar);
        addActor(botBar);
        topBar.addActor(menu);
        root.addActor(table);
        // Root starts fully transparent.
        root.getColor().a = 0;

        leaderboard.addListener(new IColorClickListener(leaderboard, Color.valueOf("eeeeee"), Color.WHITE) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainGameClass.getActionResolver().GPGServices().getLeaderboardGPGS();
                super.clicked(event, x, y);
            }
        });
        share.addListener(new IColorClickListener(share, Color.valueOf("eeeeee"), Color.WHITE) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Shares the highscore, whereas Game's share button uses the current score.
                MainGameClass.getActionResolver().shareScore(Localisation.getCurrentLanguage().sharing(LogicCore.getHighscore()));
                super.clicked(event, x, y);
            }
        });
        livePlus.addListener(new IColorClickListener(livePlus, Color.valueOf("eeeeee"), Color.WHITE) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Logs an event tagged with the menu placement before requesting the rewarded ad.
                MainGameClass.getActionResolver().logFlurry("ADS_INFO", "PLACE", "MENU");
                MainGameClass.getActionResolver().ADS().showRewardedAds();
                super.clicked(event, x, y);
            }
        });
        rate.addListener(new IColorClickListener(rate, Color.valueOf("eeeeee"), Color.WHITE) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Opens the store listing through the platform's URI handler.
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.solrera.ampuga.android");
                super.clicked(event, x, y);
            }
        });
        tutorial.addListener(new IColorClickListener(tutorial, Color.valueOf("eeeeee"), Color.WHITE) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                UIGameCore.showTutorial();
                super.clicked(event, x, y);
            }
        });
    }

    /**
     * @return the LIVE_PLUS button
     */
    public MenuButton getLivePlus() {
        return livePlus;
    }

    @Override
    public void render(float delta) {

    }

    /**
     * @param lives game lives number to display
     */
    public void setLives(int lives) {
        liver.setLives(lives);
    }

    @Override
    public float show() {
        // Rebuilding on every show re-checks ad availability, lives and highscore each time the
        // menu opens.
        generate();
        return super.show();
    }

    /**
     * Mixes menu buttons and display them.
     */
    public void generate() {
        // Clearing drops the previous layout; leaderboard is always the first row and the three
        // candidates follow.
        table.clear();
        Array<MenuButton> buttons = new Array<MenuButton>();
        buttons.add(livePlus);
        buttons.add(rate);
        buttons.add(share);
        table.add(leaderboard);
        table.row();
        // size fixes the loop count at 3 while buttons shrinks, and the random index always stays
        // within the remaining size.
        for (int i = 0, size = buttons.size; i < size; i++) {
            // MathUtils.random(n) is inclusive, so the index spans 0 to size − 1 of the remaining
            // list.
            int position = MathUtils.random(buttons.size - 1);
            if (buttons.get(position).equals(livePlus)) {
                // Shown only with an ad ready and fewer than 5 lives; with 5 lives or no ad the
                // row is skipped and caching is requested so a later show may offer it.
                if (MainGameClass.getActionResolver().ADS().hasRewardedAds() && Preferences.getLives() < 5) {
                    table.add(buttons.get(position));
                    table.row();
                } else {
                    MainGameClass.getActionResolver().ADS().cacheRewardedAds();
                }
                buttons.removeIndex(position);
                continue;
            }
            if (buttons.get(position).equals(rate)) {
                // Below 500, say a highscore of 480, tutorial fills this slot instead of rate.
                if (LogicCore.getHighscore() >= 500) { // check if the rate can be displayed
                    table.add(buttons.get(position));
                    table.row();
                } else {
                    table.add(tutorial);
                    table.row();
                }
                buttons.removeIndex(position);
                continue;
            }
            // Only share reaches here, and it is always added.
            table.add(buttons.get(position));
            buttons.removeIndex(position);
            table.row();
        }
    }
}
