/*
 * Draws a clickable tile as a Stack with an icon over a background image, both shown at native
 * size. Each constructor calls init, then pack, then sets the origins. The origins must come after
 * pack because Align.center is computed from the current size. Setting them to the centre lets
 * scale and rotation effects pivot around the middle.
 */
package com.solrera.objects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public class Button extends Stack {

    Image icon, background;

    public Button(final TextureRegion iconRegion, final TextureRegion backgroundRegion) {

        init(iconRegion, backgroundRegion);

        // RESIZE
        pack();

        // ORIGIN
        setOrigin(Align.center);
        icon.setOrigin(Align.center);
        background.setOrigin(Align.center);

    }

    /**
     * iconX and iconY offset only the icon, relative to where the Stack lays it out.
     */
    public Button(final TextureRegion iconRegion, final TextureRegion backgroundRegion, final float iconX, final float iconY) {

        init(iconRegion, backgroundRegion);

        // ICON
        icon.addAction(Actions.moveBy(iconX, iconY));

        // RESIZE
        pack();

        // ORIGIN
        setOrigin(Align.center);
        icon.setOrigin(Align.center);
        background.setOrigin(Align.center);

    }

    private void init(final TextureRegion iconRegion, final TextureRegion backgroundRegion) {

        // SETTINGS
        setTransform(true);

        // BACKGROUND
        background = new Image(backgroundRegion);
        background.setScaling(Scaling.none);

        // ICON
        icon = new Image(iconRegion);
        icon.setScaling(Scaling.none);

        // STACK
        add(background);
        add(icon);

    }

}
