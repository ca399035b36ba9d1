/*
 * Abstract screen base: a Group holding a root group sized to the virtual screen, plus top and
 * bottom bars that slide in and out while root scales and fades. Every frame it also refills lives
 * before the normal actor update. show and hide use topBar and botBar, which nothing here assigns,
 * so a subclass must set both before calling them.
 */
package com.solrera.ampuga;

import com.solrera.objects.BotBar;
import com.solrera.objects.TopBar;
import com.solrera.utils.Preferences;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public abstract class BaseScreen extends Group {
    protected BotBar botBar;
    protected TopBar topBar;
    float time=0.15f;
    protected Group root=new Group();
    public BaseScreen()
    {
        root.setBounds(0,0,Constants.width,Constants.height);
        root.setOrigin(Align.center);
        addActor(root);

    }

    public abstract void render(float delta);
    @Override
    public void act(float delta) {
        // Adds the count from Utils.calculateLives to the stored lives, capped at 5. With 3 stored
        // and t of 4, the sum 7 is not below 5, so lives become 5.
        int t=Utils.calculateLives();
        if(Preferences.getLives()+t<5)
            Preferences.setLives(Preferences.getLives()+t);
        else
            Preferences.setLives(5);
        UIGameCore.updateLives(Preferences.getLives());
        super.act(delta);
    }

    /**
     * topBar drops from just above root's top edge and botBar rises from just below its bottom,
     * while root grows from 0.9 to full scale and fades in. All of this takes time seconds; the
     * returned 0.2 is a little longer.
     */
    public  float show(){
        topBar.addAction(Actions.sequence(Actions.moveTo(0,root.getHeight()),Actions.moveBy(0,-topBar.getHeight(),time,Interpolation.sineOut)));
        botBar.addAction(Actions.sequence(Actions.moveTo(0,0-botBar.getHeight()),Actions.moveBy(0,botBar.getHeight(),time,Interpolation.sineOut)));

        root.addAction(Actions.sequence(Actions.scaleTo(0.9f,0.9f),Actions.alpha(0),
                Actions.parallel(Actions.scaleTo(1f,1f,time,Interpolation.sineOut),
                        Actions.fadeIn(time,Interpolation.sineOut))));
        return 0.2f;
    }
    public  float hide(){
        topBar.addAction(Actions.moveBy(0,topBar.getHeight(),time,Interpolation.sineIn));
        botBar.addAction(Actions.moveBy(0,-botBar.getHeight(),time,Interpolation.sineIn));
        // Shrinking by 0.1 from full scale ends at 0.9, the scale that show starts from.
        root.addAction(Actions.parallel(Actions.scaleBy(-0.1f,-0.1f,time,Interpolation.sineIn),
                Actions.fadeOut(time,Interpolation.sineIn)));
        return 0.2f;
    }

    public void dispose() {
        this.clear();
    }
}
