/*
 * Runs the game rules on a 5x5 grid of ItemInfo cells: it spawns tiles, turns swipes into slides
 * and taps into group collapses, keeps score and detects the end of a game. Each spawned tile gets
 * a listener that calls addItem after a successful slide, so every move adds one tile. Score, high
 * score and maxValue are read through the static instance set by the constructor.
 */
package com.solrera.ampuga;

import com.solrera.utils.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

public class LogicCore {

	private static LogicCore instance;
	
	int highscore;
	int score;
	
	/**
	 * Highest tile value reached so far; new values are drawn up to it, and gameOver resets it to
	 * 3.
	 */
	int maxValue = 3;
	final int MAX_VALUE_STEP = 10;
	
	ItemInfo[][] items;
	
	public LogicCore() {
		instance = this;
		items = new ItemInfo[5][5];
	}
	
	public void init(int score, int highscore) {
		this.score = score;
		this.highscore = highscore;
	}
	
	/**
	 * Needs at least one empty cell; it scans the grid for empty cells and for the lowest value
	 * present.
	 */
	private void addItem() {
		final Array<Pair> free = new Array<Pair>();
		int minValue = Integer.MAX_VALUE;
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 5; j++) {
				if (items[i][j] == null) {
					free.add(new Pair(i, j));
				} else {
					if (items[i][j].value < minValue) {
						minValue = items[i][j].value; 
					}
				}
			}
		}
		int idx = MathUtils.random(free.size - 1);
		final Item item = ItemPool.getInstance().obtain();
		// While maxValue is 10 or less, the value is 1..maxValue. Above that, the range is
		// min..max when the two differ by less than 10, otherwise max-10..max. With max 14, min 6
		// gives 6..14 and min 2 gives 4..14.
		if (maxValue > MAX_VALUE_STEP) {
			if ((maxValue - minValue) < MAX_VALUE_STEP) {
				item.build(free.get(idx).i, free.get(idx).j, MathUtils.random(minValue, maxValue), items);
			} else {
				item.build(free.get(idx).i, free.get(idx).j, MathUtils.random(maxValue - MAX_VALUE_STEP, maxValue), items);
			}
		} else {
			item.build(free.get(idx).i, free.get(idx).j, MathUtils.random(1, maxValue), items);
		}
		
		item.addListener(new InputListener() {
			private float x;
			private float y;
			boolean eventEnd;
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				this.x = x;
				this.y = y;
				eventEnd = false;
				return true;
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				if (!eventEnd) {
					// A drag counts once it is more than 15 units from the touch-down point. The
					// larger axis picks the direction, and positive y means top because scene2d y
					// grows upward.
					if (Math.sqrt(((x - this.x) * (x - this.x)) + ((y - this.y) * (y - this.y))) > 15.0f) {
						if (Math.abs(x - this.x) > Math.abs(y - this.y)) {
							if (x - this.x > 0) {
								if (item.right()) {
									AssetManager.play(AssetManager.Type.SWIPE, 1.0f);
									addItem();
								}
							} else {
								if (item.left()) {
									AssetManager.play(AssetManager.Type.SWIPE, 1.0f);
									addItem();
								}
							}
						} else {
							if (y - this.y > 0) {
								if (item.top()) {
									AssetManager.play(AssetManager.Type.SWIPE, 1.0f);
									addItem();
								}
							} else {
								if (item.bot()) {
									AssetManager.play(AssetManager.Type.SWIPE, 1.0f);
									addItem();
								}
							}
						}
						// Marks the gesture as handled, so one touch triggers at most one move or
						// tap.
						eventEnd = true;
					}
				}
				super.touchDragged(event, x, y, pointer);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (!eventEnd) {
					// A release counts as a tap only if it is within 15 units of the start and no
					// swipe has already fired.
					if (Math.sqrt(((x - this.x) * (x - this.x)) + ((y - this.y) * (y - this.y))) < 15.0f) {
						// The raised z-index keeps the tapped tile drawn above its siblings.
						item.setZIndex(26);
						int count = item.colaps();
						// Scoring uses the value read after colaps; a group of 3 with value 4 adds
						// 9, and a lone tile adds nothing.
						if (count > 1) score += ((item.getValue() - 1) * count);
						if (score > highscore) highscore = score;
						if (item.getValue() > maxValue) maxValue = item.getValue();
						UIGameCore.getGame().updateUI(count, 1.5f);
						eventEnd = true;
					}
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		UIGameCore.getGame().addTile(item);
		// free was counted before this tile was placed, so a size of 1 means the board is now
		// full. Input is disabled and gameOver runs after half a second.
		if (free.size == 1) if (isEnd()) {
			UIGameCore.setTouchable(Touchable.disabled);
			UIGameCore.getInstance().addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
				@Override
				public void run() {
					gameOver();
				}
			})));
		}
	}
	
	/**
	 * Restores a saved tile at a given cell with a given value. It registers the same gestures as
	 * addItem() but skips random placement and the end check.
	 */
	private void addItem(int i, int j, int value) {
		final Item item = ItemPool.getInstance().obtain();
		item.build(i, j, value, items);
		item.addListener(new InputListener() {
			private float x;
			private float y;
			boolean eventEnd;
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				this.x = x;
				this.y = y;
				eventEnd = false;
				return true;
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				if (!eventEnd) {
					if (Math.sqrt(((x - this.x) * (x - this.x)) + ((y - this.y) * (y - this.y))) > 15.0f) {
						if (Math.abs(x - this.x) > Math.abs(y - this.y)) {
							if (x - this.x > 0) {
								if (item.right()) {
									AssetManager.play(AssetManager.Type.SWIPE, 1.0f);
									addItem();
								}
							} else {
								if (item.left()) {
									AssetManager.play(AssetManager.Type.SWIPE, 1.0f);
									addItem();
								}
							}
						} else {
							if (y - this.y > 0) {
								if (item.top()) {
									AssetManager.play(AssetManager.Type.SWIPE, 1.0f);
									addItem();
								}
							} else {
								if (item.bot()) {
									AssetManager.play(AssetManager.Type.SWIPE, 1.0f);
									addItem();
								}
							}
						}
						eventEnd = true;
					}
				}
				super.touchDragged(event, x, y, pointer);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (!eventEnd) {
					if (Math.sqrt(((x - this.x) * (x - this.x)) + ((y - this.y) * (y - this.y))) < 15.0f) {
						item.setZIndex(26);
						int count = item.colaps();
						if (count > 1) score += ((item.getValue() - 1) * count);
						if (score > highscore) highscore = score;
						if (item.getValue() > maxValue) maxValue = item.getValue();
						UIGameCore.getGame().updateUI(count, 1.5f);
						eventEnd = true;
					}
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		UIGameCore.getGame().addTile(item);
	}
	
	public void gameOver() {
		maxValue = 3;
		Preferences.save();
		UIGameCore.showOver();
		UIGameCore.updateGameOver();
		score = 0;
		// Only players without the full game lose a life for each finished game.
		if (!Preferences.isFullGame()) Preferences.setLives(Preferences.getLives() - 1);
	}
	
	/**
	 * True only when every cell is filled and no tile has an equal orthogonal neighbour.
	 */
	public static boolean isEnd() {
		boolean out = true;
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 5; j++) {
				if (instance.items[i][j] == null || instance.items[i][j].collision()) {
					out = false;
					break;
				}
			}
		}
		return out;
	}
	
	public void reset() {
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 5; j++) {
				if (items[i][j] != null) {
					// The delay grows as j falls: row 4 is removed after 0.075 s and row 0 after
					// 0.375 s.
					items[i][j].item.forceRemove((5 - j) * 0.075f);
					items[i][j] = null;
				}
			}
		}
	}
	
	public void newGame() {
		// Fills 15 of the 25 cells with random tiles.
		for (int i = 0; i < 15; i++) {
			addItem();
		}
	}
	
	public void loadGame() {
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 5; j++) {
				// -1 in the saved state marks an empty cell.
				if (Preferences.getState()[i][j] != -1) {
					addItem(i, j, Preferences.getState()[i][j]);
				}
			}
		}
		
	}
	
	public static LogicCore getInstance() {
		return instance;
	}
	
	public static int getHighscore() {
		return instance.highscore;
	}
	
	public static int getScore() {
		return instance.score;
	}
	
	public static ItemInfo[][] getItems() {
		return instance.items;
	}
}
