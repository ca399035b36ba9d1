/*
 * Shows the player's remaining lives as a Stack of a background, a "LIVES" caption and either a
 * numeric count or an "endless" image. Which one appears is decided once, in the constructor, by
 * Preferences.isFullGame. In the full game the count label is never added and setLives does
 * nothing. Otherwise setLives rewrites the count and caption and moves them back into place.
 */
package com.solrera.objects;

import com.solrera.ampuga.AssetManager;
import com.solrera.ampuga.Constants;
import com.solrera.utils.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public class Liver extends Stack {

    Image background, endless;
    Label livesText;
    Label count;

    public Liver(final TextureRegion backgroundRegion) {

        setTransform(true);
        // Nudges the whole widget one unit left and one unit up from wherever it is later placed.
        moveBy(-1, 1);

        // BACKGROUND
        background = new Image(backgroundRegion);
        background.setScaling(Scaling.none);

        // ENDLESS
        endless = new Image(AssetManager.getTextures().endless);
        endless.setScaling(Scaling.none);

        // LIVES TEXTS
        LabelStyle livesTextStyle = new LabelStyle(AssetManager.getFonts().font17Regular, Constants.MAIN_COLOR);
        livesText = new Label("LIVES", livesTextStyle);
        livesText.setAlignment(Align.center);

        // COUNT
        LabelStyle countTextStyle = new LabelStyle(AssetManager.getFonts().font40Regular, Constants.MAIN_COLOR);
        count = new Label("5", countTextStyle);
        count.setAlignment(Align.center);

        // GROUP
        add(background);
        add(livesText);
        if (!Preferences.isFullGame()) {
            add(count);
        } else {
            add(endless);
            // Offsets run as actions, so they apply on the next act, after the Stack has laid out
            // its children.
            endless.addAction(Actions.moveTo(1, 8));
            livesText.addAction(Actions.moveTo(0, -17));
            pack();
        }
        // Starts from the stored value, so a new Liver shows the saved lives count.
        setLives(Preferences.getLives());

    }

    public void setLives(int lives) {
        if (!Preferences.isFullGame()) {
            count.setText("" + lives);
            // Singular form only for exactly one; for example, 1 shows "1" and "LIVE", while 0 or
            // 3 show "LIVES".
            if (lives == 1) {
                livesText.setText("LIVE");
            } else {
                livesText.setText("LIVES");
            }
            // Clearing first stops earlier move actions from stacking up when setLives is called
            // repeatedly.
            livesText.clearActions();
            count.clearActions();
            // moveTo places the caption below centre and the count above it, giving the same
            // layout after each update.
            livesText.addAction(Actions.moveTo(0, -17));
            count.addAction(Actions.moveTo(0, 10));
            pack();
        }
    }

}
