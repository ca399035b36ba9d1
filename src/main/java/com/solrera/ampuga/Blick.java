/*
 * Animated actor that cuts a sprite sheet into an evenly sized grid of frames and plays them once.
 * act advances the elapsed time and picks the frame, draw renders that frame tinted by the actor's
 * colour times the parent alpha, and playAnim restarts from the first frame.
 */
package com.solrera.ampuga;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class Blick extends Actor {
    protected Animation myAnimation;
    protected TextureRegion textureRegion,currentFrame;
    protected TextureRegion[] animationFrames;
    protected float stateTime;

    private static int      FRAME_COLS;
    private static int      FRAME_ROWS;




    public Blick(float px, float py,TextureRegion pTextureRegion, float pDuration,int pCol,int pRow) {
        FRAME_COLS=pCol;
        FRAME_ROWS=pRow;

        // Frame size uses integer division. A 512 by 128 region with 4 columns and 1 row gives 128
        // by 128 frames, stored row by row, and the actor takes that size.
        TextureRegion[][] tmp = pTextureRegion.split(pTextureRegion.getRegionWidth() / FRAME_COLS, pTextureRegion.getRegionHeight() / FRAME_ROWS);

        animationFrames = new TextureRegion[FRAME_COLS*FRAME_ROWS];
        int index = 0;

        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                animationFrames[index++] = tmp[i][j];
            }
        }


        myAnimation = new Animation(pDuration, animationFrames);
        stateTime = 0f;
        textureRegion=animationFrames[0];

        setWidth(textureRegion.getRegionWidth());
        setHeight(textureRegion.getRegionHeight());
        setBounds(0,0,getWidth(),getHeight());
        setPosition(px,py);
        setOrigin(Align.center);
    }

    public Animation getAnimation(){
        return myAnimation;
    }
    @Override
    public void act(float delta) {
        stateTime += delta;
        // The lookup does not loop, so once stateTime passes the total duration the last frame
        // stays on screen.
        textureRegion = (TextureRegion) myAnimation.getKeyFrame(stateTime, false);
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        batch.setColor(getColor().r,getColor().g,getColor().b,getColor().a*parentAlpha);
        batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        super.draw(batch, parentAlpha);
    }

    public void playAnim()
    {
        stateTime=0;
    }
}
