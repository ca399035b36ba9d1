package com.solrera.ampuga;

import com.badlogic.gdx.InputAdapter;

/**
 * First processor of the input multiplexer: touches of the first finger pass on to the stage,
 * those of any other finger are swallowed, so the game is played with one finger at a time.
 */
public class OneTouch extends InputAdapter {

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Returning true marks the event handled, so the multiplexer stops it before the stage;
		// pointer 0 is the first finger.
		return pointer != 0;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return pointer != 0;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return pointer != 0;
	}
}
