/*
 * Tints the background image of either a Button or a MenuButton on hover and plays a sound on
 * click. Each constructor sets one target and leaves the other null, and each handler acts only on
 * the non-null target. It reads the background field directly, which works because both classes
 * keep it package-private.
 */
package com.solrera.objects;

import com.solrera.ampuga.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class IColorClickListener extends ClickListener {

    Color enter;
    Color exit;
    Button button;
    MenuButton menuButton;

    public IColorClickListener(final MenuButton menuButton, final Color enter, final Color exit) {
        this.enter = enter;
        this.exit = exit;
        this.menuButton = menuButton;
    }

    public IColorClickListener(final Button button, final Color enter, final Color exit) {
        this.enter = enter;
        this.exit = exit;
        this.button = button;
    }


    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        if (button != null) {
            button.background.clearActions();
            // Without a duration the colour is set at once, and clearing first stops a fade-out
            // still running from an earlier exit.
            button.background.addAction(Actions.color(enter));
        }
        if (menuButton != null) {
            menuButton.background.clearActions();
            menuButton.background.addAction(Actions.color(enter));
        }
        super.enter(event, x, y, pointer, fromActor);
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        if (button != null) {
            // Fades back to the exit colour over 0.3 seconds instead of snapping back.
            button.background.addAction(Actions.color(exit, 0.3f, Interpolation.fade));
            button.pack();
        }
        if (menuButton != null) {
            menuButton.background.addAction(Actions.color(exit, 0.3f, Interpolation.fade));
            menuButton.pack();
        }
        super.exit(event, x, y, pointer, toActor);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Plays the BUTTON sound, passing 0.75, then lets ClickListener run its normal click
        // handling.
        AssetManager.play(AssetManager.Type.BUTTON, 0.75f);
        super.clicked(event, x, y);
    }

}
