/*
 * Builds the playing screen: a top bar with lives and a share button, a bottom bar with a sound
 * toggle and menu button, a 5×5 board backdrop whose cells pop in row by row, and score and
 * highscore labels beside a ring and cup. Tiles go into gameField through addTile, and gameField
 * lives inside backgroundField so tiles use board coordinates. updateUI reads score and highscore
 * from LogicCore each time it runs; show picks its word mode from the current score, and hide
 * submits the score and animates out. The constructor schedules loading or starting a game 0.25 s
 * after construction.
 */
package com.solrera.screens;

import com.solrera.ampuga.AssetManager;
import com.solrera.ampuga.BaseScreen;
import com.solrera.ampuga.Constants;
import com.solrera.ampuga.Item;
import com.solrera.ampuga.Localisation;
import com.solrera.ampuga.LogicCore;
import com.solrera.ampuga.MainGameClass;
import com.solrera.ampuga.ScreenshotFactory;
import com.solrera.ampuga.UIGameCore;
import com.solrera.objects.BotBar;
import com.solrera.objects.Button;
import com.solrera.objects.IColorClickListener;
import com.solrera.objects.Liver;
import com.solrera.objects.Sound;
import com.solrera.objects.TopBar;
import com.solrera.sub.ILabel;
import com.solrera.utils.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * The class representing the Game screen
 */

public class Game extends BaseScreen {

    /**
     * Board geometry: each cell is 94 wide with a 5 gap, so columns start at 0, 99, 198, 297 and
     * 396, and the last ends at 490, matching backgroundField's size.
     */
    private final float xPad = 5f, yPad = 5f, cellWidth = 94;

    /**
     * Lives indicator in the top bar, refreshed through setLives.
     */
    private Liver liver;

    private Group gameField, backgroundField;
    private Image ring, cup;
    private Container<Label> words;
    private ILabel score, highscore;
    /**
     * firstShow selects the intro animation in show; newHighscore lets the highscore banner appear
     * once until show resets it at score 0.
     */
    private boolean firstShow = true, newHighscore = false;
    /**
     * Duration in seconds of the bar slides and root fade used by show and hide.
     */
    float time = 0.75f;

    /**
     * This is the Game screen constructor where GUI elements defined and placed
     */
    public Game() {
        // topBar init
        liver = new Liver(AssetManager.getTextures().litleButtonBack2);
        topBar = new TopBar(AssetManager.getTextures().barBack);
        topBar.setY(Constants.height - topBar.getHeight());
        topBar.addRightButton(new Button(AssetManager.getTextures().iconShare, AssetManager.getTextures().litleButtonBack1, 0, +2));
        topBar.addActor(liver);
        // The screenshot is saved before the share text, built from the current score, is handed
        // to the resolver.
        topBar.addRightListener(new IColorClickListener(topBar.getRightButton(), Color.valueOf("dddddd"), Color.WHITE){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ScreenshotFactory.saveScreenshot();
                MainGameClass.getActionResolver().shareScore(Localisation.getCurrentLanguage().sharing(LogicCore.getScore()));
                super.clicked(event, x, y);
            }
        });

        // botBar init
        botBar = new BotBar(AssetManager.getTextures().barBack);
        botBar.addRightButton(new Button(AssetManager.getTextures().iconMenu, AssetManager.getTextures().litleButtonBack2, 2, 0));
        botBar.addActor(new Sound(AssetManager.getTextures().iconSoundOn, AssetManager.getTextures().iconSoundOff, AssetManager.getTextures().litleButtonBack1, -1, 0));
        // Opens the menu screen through UIGameCore.
        botBar.addRightListener(new IColorClickListener(botBar.getRightButton(), Color.valueOf("dddddd"), Color.WHITE) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                UIGameCore.showMenu();
                super.clicked(event, x, y);
            }
        });

        gameField = new Group();
        // Nudges the tile layer 3 units up relative to the cell backgrounds.
        gameField.moveBy(0, 3);
        backgroundField = new Group();
        backgroundField.setSize(490, 490);
        // Centres the 490-square board on x = 270 and 90 below the vertical middle.
        backgroundField.setPosition(270 - backgroundField.getWidth() / 2, Constants.height / 2 - backgroundField.getHeight() / 2 - 90);
        float x = 0, y = 0;
        float delay = 0.05f;
        // Outer index i is the row and y grows with it, so rows build bottom to top; the delay
        // 0.05 × (5 − i) gives row 0 0.25 s and row 4 0.05 s, so the top row pops in first.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                Image img = new Image(AssetManager.getTextures().itemBack);
                img.setPosition(x, y);
                img.setOrigin(Align.center);
                img.setColor(Color.valueOf("edebeb"));
                // Starting at scale 0 hides each cell until its delay ends, then it swings out to
                // full size over 0.15 s.
                img.addAction(Actions.sequence(
                        Actions.scaleTo(0, 0),
                        Actions.delay(delay * (5 - i)),
                        Actions.scaleTo(1, 1, 0.15f, Interpolation.swingOut)));
                x += xPad + cellWidth;
                backgroundField.addActor(img);
            }
            // Resets to the left column before the next row.
            x = 0;
            y += yPad + cellWidth;
        }
        ring = new Image(AssetManager.getTextures().ring);

        ring.setColor(Color.valueOf("edeaea"));
        // The ring sits 200 above the middle, centred on x = 270.
        ring.setPosition(270 - ring.getWidth() / 2, Constants.height / 2 + 200);

        cup = new Image(AssetManager.getTextures().cup);
        // The cup's y works out so its centre equals the ring's centre, Constants.height/2 + 200 +
        // ringHeight/2.
        cup.setPosition(270 - cup.getWidth() / 2, Constants.height / 2 - cup.getHeight() / 2 + ring.getHeight() / 2 + 200);

        Label.LabelStyle labelStyle = new Label.LabelStyle(AssetManager.getFonts().font35Regular, Color.WHITE);

        // Wrapped in a transform-enabled Container so updateUI can scale the word about its
        // position.
        words = new Container<>(new Label("", labelStyle));
        words.getActor().setAlignment(Align.center);
        words.setTransform(true);
        words.getActor().setColor(Constants.MAIN_COLOR);
        words.setPosition(270, Constants.height / 2 + 325 - Constants.offset);

        score = new ILabel("", labelStyle);
        score.setAlignment(Align.right);
        score.setColor(Constants.MAIN_COLOR);
        // Score is right-aligned at 225 and highscore left-aligned at 315, both at the ring's
        // centre height, so they sit on either side of x = 270.
        score.setPosition(225, Constants.height / 2 + 200 + ring.getHeight() / 2);

        highscore = new ILabel("", labelStyle);
        highscore.setAlignment(Align.left);
        highscore.setColor(Constants.MAIN_COLOR);
        highscore.setPosition(315, Constants.height / 2 + 200 + ring.getHeight() / 2);


        // Add order sets draw order; backgroundField goes last so the board draws above the ring,
        // cup and labels.
        root.addActor(ring);
        root.addActor(cup);
        root.addActor(words);
        root.addActor(score);
        root.addActor(highscore);
        root.addActor(backgroundField);

        // Added after the 25 cell images, so tiles draw over the cell backgrounds.
        backgroundField.addActor(gameField);

        addActor(topBar);
        addActor(botBar);

        // After 0.25 s, a saved score above zero resumes the stored game; zero or less starts a
        // new one.
        addAction(Actions.sequence(Actions.delay(0.25f), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (Preferences.getScore() > 0) {
                    LogicCore.getInstance().loadGame();
                } else {
                    LogicCore.getInstance().newGame();
                }
            }
        })));
    }

    /**
     * Adds a new Item to the game field
     *
     * @param newItem a new item to add
     */
    public void addTile(Item newItem) {
        gameField.addActor(newItem);
    }

    /**
     * Updates game GUI like score, highscore and game words and etc.
     *
     * @param wordMode values above 1 animate the game word, showing the new highscore
     *                 text or a regular game word; other values leave the word unchanged.
     * @param timing   time in seconds during which the changes will take place
     */
    public void updateUI(int wordMode, float timing) {
        // Both labels animate toward LogicCore's values over the given timing.
        score.changeTo(LogicCore.getScore(), timing);
        highscore.changeTo(LogicCore.getHighscore(), timing);
        // Cancelling the pending word animation keeps repeated calls from stacking sequences.
        words.clearActions();
        if (wordMode > 1) {
            // Fades the word out in 0.05 s, jumps to scale 1.2, swaps the text, then fades in
            // while scaling back by 0.2 to 1.0 over 0.1 s.
            words.addAction(Actions.sequence(Actions.alpha(0, 0.05f, Interpolation.fade), Actions.scaleTo(1.2f, 1.2f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    // The banner needs a nonzero score equal to the highscore and not yet shown:
                    // at 120/120 it appears; a later update at 130/130 shows a regular word
                    // because newHighscore is set.
                    if (LogicCore.getScore() != 0 && LogicCore.getScore() == LogicCore.getHighscore() && !newHighscore) {
                        words.getActor().setText("NEW HIGHSCORE!");
                        // Word and ring tint to the same colour over 0.25 s; show restores both
                        // when the score returns to 0.
                        words.getActor().addAction(Actions.color(Color.valueOf("F3C76E"), 0.25f));
                        ring.addAction(Actions.color(Color.valueOf("F3C76E"), 0.25f));
                        newHighscore = true;
                    } else {
                        words.getActor().setText(Localisation.getCurrentLanguage().getWord());
                    }
                }
            }), Actions.parallel(Actions.alpha(1, 0.05f, Interpolation.sineOut), Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.sine))));


        }
    }

    /**
     * @return the group with added items
     */
    public Group getGameField() {
        return gameField;
    }

    @Override
    public void render(float delta) {

    }

    @Override
    public float show() {
        // A zero score means a fresh game: the flag, word and colours reset, the score label snaps
        // to 0, and updateUI(0) only animates the numbers.
        if (LogicCore.getScore() == 0) {
            newHighscore = false;
            words.getActor().setText("");
            score.setValue(0);
            words.getActor().setColor(Constants.MAIN_COLOR);
            ring.setColor(Color.valueOf("edeaea"));
            updateUI(0, 0.55f);
        } else if (LogicCore.getScore() == LogicCore.getHighscore() && !newHighscore) {
            // Returning with score equal to highscore and no banner yet shown triggers the banner
            // through mode 2.
            updateUI(2, 0.55f);
        } else {
            updateUI(0, 0.55f);
        }
        float play;
        // The first call runs its own intro: the bars slide in from beyond the top and bottom
        // edges and root grows from 0.9 while fading in, returning 0.5 instead of BaseScreen's
        // value.
        if (!firstShow) {
            play = super.show();
        } else {
            firstShow = false;
            topBar.addAction(Actions.sequence(Actions.moveTo(0, root.getHeight()), Actions.moveBy(0, -topBar.getHeight(), time, Interpolation.sineOut)));
            botBar.addAction(Actions.sequence(Actions.moveTo(0, 0 - botBar.getHeight()), Actions.moveBy(0, botBar.getHeight(), time, Interpolation.sineOut)));
            root.addAction(Actions.sequence(Actions.alpha(0), Actions.scaleTo(.9f, .9f), Actions.parallel(Actions.scaleTo(1, 1, time, Interpolation.sineOut), Actions.fadeIn(time, Interpolation.sineOut))));
            play = 0.5f;
        }
        return play;
    }

    @Override
    public float hide() {
        // The score is submitted on every hide, including a switch to the menu mid-game.
        MainGameClass.getActionResolver().GPGServices().submitScoreGPGS(LogicCore.getScore());
        float out;
        // At game end the bars slide out after 0.25 s and root shrinks by 0.1 and fades, returning
        // 1; otherwise BaseScreen's hide decides.
        if (LogicCore.isEnd()) {
            topBar.addAction(Actions.sequence(Actions.delay(0.25f), Actions.moveBy(0, topBar.getHeight(), time, Interpolation.sineIn)));
            botBar.addAction(Actions.sequence(Actions.delay(0.25f), Actions.moveBy(0, -botBar.getHeight(), time, Interpolation.sineIn)));
            root.addAction(Actions.parallel(Actions.scaleBy(-.1f, -.1f, time, Interpolation.sineIn), Actions.fadeOut(time, Interpolation.sineIn)));
            out = 1;
        } else {
            out = super.hide();
        }
        return out;
    }

    /**
     * @param lives game lives number to display
     */
    public void setLives(int lives) {
        liver.setLives(lives);
    }

    public void newGame() {
        // Refreshes the numbers over 1.55 s; mode 0 leaves the word unchanged.
        updateUI(0, 1.55f);
    }
}
