/*
 * Builds a wide menu entry as a Stack with a background, an icon and a centred text label in the
 * main colour. The icon and label are moved apart by actions, which take effect on the next act,
 * and pack then sizes the Stack to its children.
 */
package com.solrera.objects;

import com.solrera.ampuga.AssetManager;
import com.solrera.ampuga.Constants;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public class MenuButton extends Stack {

    Label buttonLabel;
    Image background, icon;

    public MenuButton(final String buttonText, final TextureRegion iconRegion, final TextureRegion backgroundRegion) {

        LabelStyle labelStyle = new LabelStyle(AssetManager.getFonts().font27Regular, Constants.MAIN_COLOR);
        buttonLabel = new Label(buttonText, labelStyle);

        // STACK
        setTransform(true);

        // ICON
        icon = new Image(iconRegion);
        icon.setScaling(Scaling.none);

        // BACKGROUND
        background = new Image(backgroundRegion);
        background.setScaling(Scaling.none);

        // GROUP
        setOrigin(background.getWidth() / 2, background.getHeight() / 2);
        // Added first so the icon and label are drawn on top of it.
        addActor(background);
        addActor(icon);
        addActor(buttonLabel);
        buttonLabel.setAlignment(Align.center);
        // The icon moves 163 units left and the label 55 units right, so the label sits to the
        // right of the icon.
        icon.addAction(Actions.moveBy(-163, 0));
        buttonLabel.addAction(Actions.moveBy(55, 0));

        pack();

    }

}
