/*
 * Builds a bar like the bottom bar but with its background rotated 180 degrees around its centre,
 * so one image can serve both edges. The group is sized to the background image, and either end
 * can hold a Button. The add methods must be called before their listener methods, since those
 * methods use the stored buttons.
 */
package com.solrera.objects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class TopBar extends Group {

    Image background;
    Button leftButton;
    Button rightButton;

    public TopBar(final TextureRegion backgroundRegion) {

        // BACKGROUND
        background = new Image(backgroundRegion);
        background.setOrigin(Align.center);
        // The rotation only changes how the image is drawn, so the group still takes its size from
        // the image's unrotated width and height.
        background.rotateBy(180);
        addActor(background);

        // GROUP
        setBounds(0, 0, background.getWidth(), background.getHeight());
        setSize(background.getWidth(), background.getHeight());

    }

    public void addLeftButton(final Button button) {
        leftButton = button;
        // The left button keeps its own position, with no offset applied.
        addActor(leftButton);
    }

    public void addRightButton(final Button button) {
        rightButton = button;
        addActor(rightButton);
        // Aligns the button's right edge with the bar's right edge and moves it up by one unit.
        rightButton.moveBy(getWidth() - rightButton.getWidth(), 1);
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
