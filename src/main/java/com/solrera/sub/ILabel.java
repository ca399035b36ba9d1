package com.solrera.sub;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Label showing a whole number that counts from the shown value to a new one over a given time.
 * Only the text changes, so the label keeps the size and position the screen gave it.
 */
public class ILabel extends Label {

	private float from, to, duration, elapsed;

	public ILabel(CharSequence text, LabelStyle style) {
		super(text, style);
	}

	/**
	 * Counts from the value shown now to value over the given seconds.
	 */
	public void changeTo(float value, float seconds) {
		// A call mid-count starts from the partway value, so the shown number never jumps.
		from = shown();
		to = value;
		duration = seconds;
		elapsed = 0;
		// With no duration the end value shows at once.
		show(seconds > 0 ? from : to);
	}

	public void setValue(float value) {
		changeTo(value, 0);
	}

	@Override
	public void act(float delta) {
		if (elapsed < duration) {
			// Clamped so the last step lands exactly on the target; e.g. 10 to 50 over 1 s reads
			// 30 after 0.5 s.
			elapsed = Math.min(elapsed + delta, duration);
			show(shown());
		}
		super.act(delta);
	}

	private float shown() {
		return duration == 0 ? to : from + (to - from) * elapsed / duration;
	}

	private void show(float value) {
		// The cast truncates toward zero, so 29.9 shows as 29.
		setText(String.valueOf((int) value));
	}
}
