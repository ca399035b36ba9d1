/*
 * Virtual screen size: width is fixed at 540 units and height follows the device aspect ratio, so
 * a 1080 by 1920 display gives 960.
 */
package com.solrera.ampuga;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

public class Constants {
    public static final float width=540;
    public static final float height=width*Gdx.graphics.getHeight()/Gdx.graphics.getWidth();
    public static final float offset=(960-height)*0.3f;
    public static Color MAIN_COLOR=Color.valueOf("555555");
}
