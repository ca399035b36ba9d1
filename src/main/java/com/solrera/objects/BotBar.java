/*
 * Builds a horizontal bar from one unscaled background image, sized exactly to that image, with an
 * optional button at each end. addLeftButton and addRightButton must be called before their
 * listener methods, because those methods attach listeners to the stored buttons.
 */
package com.solrera.objects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class BotBar extends Group {

    Image background;
    Button leftButton;
    Button rightButton;

    public BotBar(final TextureRegion backgroundRegion) {

        // BACKGROUND
        background = new Image(backgroundRegion);
        background.setScaling(Scaling.none);
        addActor(background);

        // GROUP
        setBounds(0, 0, background.getWidth(), background.getHeight());
        setSize(background.getWidth(), background.getHeight());

    }

    public void addLeftButton(final Button button) {
        leftButton = button;
        addActor(leftButton);
        // The left button keeps its own position, so it sits at the bar's origin unless the caller
        // placed it elsewhere.
        leftButton.moveBy(0, 0);
    }

    public void addRightButton(final Button button) {
        rightButton = button;
        addActor(rightButton);
        // Shifts the button so its right edge meets the bar's right edge; for example, a 480-wide
        // bar and an 80-wide button give a shift of 400.
        rightButton.moveBy(getWidth() - rightButton.getWidth(), 0);
    }

    public void addLeftListener(final EventListener eventListener) {
        leftButton.addListener(eventListener);
    }

    public void addRightListener(final EventListener eventListener) {
        rightButton.addListener(eventListener);
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

}
