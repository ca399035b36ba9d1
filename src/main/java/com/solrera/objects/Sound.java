/*
 * Provides a sound toggle tile as a Stack with a background and either an "on" or an "off" icon,
 * chosen from Preferences.isSoundEnabled. Clicking flips the stored preference, and act checks the
 * preference on every frame and swaps the icon to match, so changes made elsewhere also show up.
 * Hovering darkens the background, and leaving or clicking fades it back to white. Construction
 * follows the same order as Button: init, then pack, then centre origins.
 */
package com.solrera.objects;

import com.solrera.utils.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public class Sound extends Stack {

    Image off, on, background;

    public Sound(final TextureRegion onRegion, final TextureRegion offRegion, final TextureRegion backgroundRegion) {

        init(onRegion, offRegion, backgroundRegion);

        // RESIZE
        pack();

        // ORIGIN
        setOrigin(Align.center);
        on.setOrigin(Align.center);
        off.setOrigin(Align.center);
        background.setOrigin(Align.center);

    }

    /**
     * This constructor moves both icons and the whole widget by iconX and iconY.
     */
    public Sound(final TextureRegion onRegion, final TextureRegion offRegion, final TextureRegion backgroundRegion, final float iconX, final float iconY) {

        init(onRegion, offRegion, backgroundRegion);

        // ICON
        on.addAction(Actions.moveBy(iconX, iconY));
        off.addAction(Actions.moveBy(iconX, iconY));

        // Unlike the icon actions, this moves the widget itself at once.
        moveBy(iconX, iconY);

        // RESIZE
        pack();

        // ORIGIN
        setOrigin(Align.center);
        on.setOrigin(Align.center);
        off.setOrigin(Align.center);
        background.setOrigin(Align.center);

    }

    /**
     * Creates both icons, but only one is added at a time, so the other is kept for swapping in
     * later.
     */
    private void init(final TextureRegion onRegion, final TextureRegion offRegion, final TextureRegion backgroundRegion) {

        // SETTINGS
        setTransform(true);

        // BACKGROUND
        background = new Image(backgroundRegion);
        background.setScaling(Scaling.none);

        // ICON
        on = new Image(onRegion);
        on.setScaling(Scaling.none);

        off = new Image(offRegion);
        off.setScaling(Scaling.none);

        add(background);

        if (Preferences.isSoundEnabled()) {
            add(on);
        } else {
            add(off);
        }

        ClickListener onClick = new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!Preferences.isSoundEnabled()) {
                    add(off);
                    Sound.this.removeActor(on);
                } else {
                    add(on);
                    Sound.this.removeActor(off);
                }

                // Reads the current value and stores its negation, so each click flips the setting
                // once.
                Preferences.setSound(!Preferences.isSoundEnabled());

                // Clears any hover tint before fading back to white over 0.3 seconds.
                background.clearActions();
                background.addAction(Actions.color(Color.WHITE, 0.3f, Interpolation.fade));

                super.clicked(event, x, y);
            }

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                background.clearActions();
                // The tint is set at once, with no duration.
                background.addAction(Actions.color(Color.valueOf("dddddd")));
                super.enter(event, x, y, pointer, fromActor);
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                background.clearActions();
                background.addAction(Actions.color(Color.WHITE, 0.3f, Interpolation.fade));
                super.exit(event, x, y, pointer, toActor);
            }

        };

        addListener(onClick);

    }

    @Override
    public void act(float delta) {
        // Reapplies the icon choice every frame, so the icon matches the preference even when
        // another screen changes it.
        if (!Preferences.isSoundEnabled()) {
            add(off);
            removeActor(on);
        } else {
            add(on);
            removeActor(off);
        }
        super.act(delta);
    }

}
