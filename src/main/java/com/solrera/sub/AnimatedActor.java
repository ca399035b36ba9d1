package com.solrera.sub;

import com.solrera.ampuga.Blick;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Looping animation from the sheet named after it, four 237-unit frames in one row.
 */
public class AnimatedActor extends Blick {

	public AnimatedActor(String name) {
		// Four frames in one row, 0.3 seconds each; every actor loads its own sheet.
		super(0, 0, new TextureRegion(new Texture("tutorial/" + name + ".png")), 0.3f, 4, 1);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// true loops, so the frames repeat once all four have played.
		textureRegion = (TextureRegion) myAnimation.getKeyFrame(stateTime, true);
	}
}
