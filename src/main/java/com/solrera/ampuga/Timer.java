/*
 * A label that, while no lives remain, shows the hours, minutes and seconds left before the next
 * life.
 */
package com.solrera.ampuga;

import com.solrera.utils.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class Timer extends Label {

	public Timer(CharSequence text, LabelStyle style) {
		super(text, style);
	}
	
	@Override
	public void act(float delta) {
		if (Preferences.getLives() == 0) {
			this.setText(
				Utils.getHoursString(Utils.howMuchLeftToAllowIncentivizedContent(Preferences.getTime())) + ":" + Utils.getMinutesString(Utils.howMuchLeftToAllowIncentivizedContent(Preferences.getTime())) + ":" + Utils.getSecondsString(Utils.howMuchLeftToAllowIncentivizedContent(Preferences.getTime())));
		} 
		// When the wait reaches zero, a life is granted only if none remain. The stored time
		// restarts from now whether or not a life was added.
		if (Utils.howMuchLeftToAllowIncentivizedContent(Preferences.getTime()) == 0) {
			if (Preferences.getLives() == 0) if (Preferences.getLives() < 5) Preferences.setLives(Preferences.getLives() + 1);
			Preferences.setTime(System.currentTimeMillis());
		}
		super.act(delta);
	}
}
