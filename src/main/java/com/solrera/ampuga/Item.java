/*
 * Tile actor for the number grid: a background image with a centred value label, driven by an
 * ItemInfo that holds its grid position and value and works out moves and merges. build places the
 * tile and pops it in, and the direction methods turn ItemInfo's step counts into slide
 * animations. colaps raises the value after a merge, and forceRemove animates the tile out and
 * returns it to ItemPool. AssetManager must be constructed before any Item, because the
 * constructor reads its textures and fonts.
 */
package com.solrera.ampuga;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class Item extends Group {
    final float xPad=5,yPad=5;
    private Image background;
    private Label valueLabel;
    private final float time=0.15f;
    private final Interpolation interp=Interpolation.sineOut;
    ItemInfo info=new ItemInfo(this);

    public Item() {
        background=new Image(AssetManager.getTextures().itemBack);
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = AssetManager.getFonts().font55Regular;
        valueLabel=new Label("",labelStyle);

        setWidth(background.getWidth());
        setHeight(background.getHeight());
        setOrigin(Align.center);

        addActor(background);
        addActor(valueLabel);

    }

    public void build(int i,int j,int value,ItemInfo[][] infos)
    {
        info.build(i,j,value,infos);
        // Cells sit one tile plus a 5-unit gap apart. With a 100-unit background, cell (2,1) is
        // placed at x 210, y 105.
        setPosition((getWidth()+xPad)*info.i,(getHeight()+yPad)*info.j);
        // Starts at scale zero and, after 0.2 seconds, springs to full size.
        addAction(Actions.sequence(Actions.scaleTo(0,0),Actions.delay(0.2f),Actions.scaleTo(1,1,0.2f,Interpolation.swingOut)));
        refresh();
    }
    public void refresh()
    {

        valueLabel.setText(""+info.value);
        valueLabel.pack();
        valueLabel.setPosition(getWidth() / 2 - valueLabel.getWidth() / 2, getHeight() / 2 - valueLabel.getHeight() / 2);
        refreshColor(info.value);
    }

    public int colaps(){
        // A count above 1 means a merge happened: the value goes up by one, checked is cleared,
        // and the tile pulses and plays the merge sound. The count is returned either way.
        int count=info.colaps(info.value,0,0);
        if(count>1)
        {
            addAction(Actions.sequence(Actions.scaleBy(0.25f,0.25f,0.05f,Interpolation.fade),Actions.scaleBy(-0.25f,-0.25f,0.1f,Interpolation.fade)));
            info.value++;
            info.checked=false;
            AssetManager.play(AssetManager.Type.COLAPS,1);
            refresh();
        }
        return count;
    }
    public boolean left()
    {
        boolean moved=false;
        int steps=info.left();
        if(steps>0){
            // Each step is one cell width plus the gap, which matches the spacing used by build.
            addAction(Actions.moveBy(-(getWidth()+xPad)*steps,0,time,interp));
            moved=true;
        }
        return moved;
    }
    public boolean right()
    {
        boolean moved=false;
        int steps=info.right();
        if(steps>0){
            addAction(Actions.moveBy((getWidth()+xPad)*steps,0,time,interp));
            moved=true;
        }
        return moved;
    }
    public boolean top()
    {
        boolean moved=false;
        int steps=info.top();
        if(steps>0){
            addAction(Actions.moveBy(0,(getWidth()+xPad)*steps,time,interp));
            moved=true;
        }
        return moved;
    }
    public boolean bot()
    {
        boolean moved=false;
        int steps=info.bot();
        if(steps>0){
            addAction(Actions.moveBy(0,-(getWidth()+xPad)*steps,time,interp));
            moved=true;
        }
        return moved;
    }

    public void forceRemove(float delay) {
        addAction(Actions.sequence(Actions.delay(delay),Actions.scaleBy(0.1f,0.1f,0.05f,Interpolation.fade),Actions.scaleTo(0,0,0.2f,Interpolation.fade),Actions.run(new Runnable() {
            @Override
            public void run() {
                // Runs only after the delay and the shrink finish, so the tile goes back to the
                // pool once it is no longer visible.
                ItemPool.getInstance().free(Item.this);
            }
        })));
    }

    public void refreshColor(int value){

        Color backColor=null;
        Color fontColor;
        Interpolation interp=Interpolation.fade;
        float time =0.1f;
        // Colours repeat every five values. Values 1 and 6 both give 0, since (1-1)%5 = 0 and
        // (6-1)%5 = 0, so both get the first colour; value 5 gives the fifth.
        switch ((value-1)%5)
        {
            case 0:backColor=Color.valueOf("8CCAE5");break;
            case 1:backColor=Color.valueOf("8BC296");break;
            case 2:backColor=Color.valueOf("B9D484");break;
            case 3:backColor=Color.valueOf("F3C76E");break;
            case 4:backColor=Color.valueOf("DE8365");break;
        }
        // The label uses a copy of the background colour, darkened by fixed amounts, and both
        // colours tween over 0.1 seconds.
        fontColor=backColor.cpy();
        fontColor.r -= 0.1f;
        fontColor.g -= 0.14f;
        fontColor.b -= 0.11f;
        valueLabel.addAction(Actions.color(fontColor, time, interp));
        background.addAction(Actions.color(backColor, time, interp));
    }

    public ItemInfo getInfo()
    {
        return info;
    }
    public int getValue()
    {
        return info.value;
    }


}
