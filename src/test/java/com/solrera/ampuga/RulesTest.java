/*
 * Checks the rules under the game's jobs: tile moves and merges on ItemInfo grids, when a game
 * ends, the time strings and life regrowth in Utils, which offers the menu, over and wait screens
 * show, the Protected* holders, the saved board format, the pager's settling and the counting
 * label. Grid rules run on plain arrays from grid(); tests that need screens or storage start the
 * headless game through DesktopGame.
 */
package com.solrera.ampuga;

import static com.solrera.ampuga.DesktopGame.*;
import static org.junit.Assert.*;

import com.solrera.resolvers.ActionResolverForDesktop;
import com.solrera.resolvers.AdsListener;
import com.solrera.screens.Menu;
import com.solrera.screens.Over;
import com.solrera.screens.Wait;
import com.solrera.security.ProtectedBoolean;
import com.solrera.security.ProtectedDouble;
import com.solrera.security.ProtectedFloat;
import com.solrera.security.ProtectedInteger;
import com.solrera.security.ProtectedLong;
import com.solrera.sub.ILabel;
import com.solrera.utils.Preferences;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.List;

/**
 * The rules the game's jobs rest on.
 */
public class RulesTest {

	private static ItemInfo[][] grid(int[][] values) {
		ItemInfo[][] grid = new ItemInfo[5][5];
		// The test relies on build placing each new info at grid[i][j]; 0 leaves the cell null.
		for (int i = 0; i < 5; i++) for (int j = 0; j < 5; j++) if (values[i][j] > 0) new ItemInfo(null).build(i, j, values[i][j], grid);
		return grid;
	}

	@Test
	public void movesStopAtTheEdgeOrANeighbour() {
		ItemInfo[][] grid = grid(new int[][] {{0, 0, 0, 0, 0}, {0, 0, 3, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 1, 0, 0}});
		ItemInfo tile = grid[4][2];
		// Each move returns how many cells the tile went and updates the grid: left from column 4
		// stops at 2 beside the 3 in column 1.
		assertEquals(2, tile.left());
		assertSame(tile, grid[2][2]);
		assertNull(grid[4][2]);
		assertEquals(0, tile.left());
		// Up runs from row 2 to row 4, down back to row 0, right from column 2 to column 4; a move
		// against the edge returns 0.
		assertEquals(2, tile.top());
		assertEquals(4, tile.bot());
		assertEquals(2, tile.right());
		assertEquals(0, tile.right());
		assertEquals(tile, grid[4][0]);
	}

	@Test
	public void theGameEndsOnlyWhenFullWithNoEqualNeighbours() {
		int[][] values = new int[5][5];
		// The same no-equal-neighbour pattern as almostFull, with values 1 to 3.
		for (int i = 0; i < 5; i++) for (int j = 0; j < 5; j++) values[i][j] = 1 + (i + 2 * j) % 3;
		LogicCore logic = new LogicCore();
		logic.items = grid(values);
		assertTrue(LogicCore.isEnd());
		// One pair of equal neighbours leaves a merge, so the game goes on.
		logic.items[2][2].value = logic.items[2][3].value;
		assertFalse(LogicCore.isEnd());
		// An empty cell leaves a move, so the game goes on.
		values[0][4] = 0;
		logic.items = grid(values);
		assertFalse(LogicCore.isEnd());
	}

	@Test
	public void mergeCountsOnlyConnectedEqualTiles() {
		resume(new int[][] {{2, 2, 0, 0, 0}, {3, 2, 2, 0, 0}, {2, 0, 2, 0, 0}, {0, 2, 0, 0, 0}, {0, 0, 0, 0, 0}}, 1);
		// Linked 2s from (0,0): (0,1), (1,1), (1,2), (2,2), five in all; (2,0) and (3,1) only
		// touch them at corners and stay.
		assertEquals("the diagonal 2s stay apart", 5, tile(0, 0).colaps());
		assertEquals(3, board()[0][0]);
		assertEquals(2, board()[3][1]);
		assertEquals(2, board()[2][0]);
		// A lone tile counts 1 and keeps its value.
		assertEquals(1, tile(3, 1).colaps());
		assertEquals(2, board()[3][1]);
	}

	@Test
	public void timeIsShownInTwoDigitsAndLivesCountWholeBreaks() {
		// 3725 s is 1 h 2 min 5 s, each part padded to two digits; 360000 s is 100 h, shown in
		// full.
		assertEquals("01:02:05", Utils.getHoursString(3725) + ":" + Utils.getMinutesString(3725) + ":" + Utils.getSecondsString(3725));
		assertEquals("100", Utils.getHoursString(360000));
		install();
		start(false);
		long then = System.currentTimeMillis() - 40 * 60_000;
		Preferences.setTime(then);
		// 40 minutes hold two whole 15-minute breaks; the stored time moves on by just those 30
		// minutes, keeping the other 10 toward the next life.
		assertEquals(2, Utils.calculateLives());
		assertEquals(then + 30 * 60_000, Preferences.getTime());
		// Ten of the fifteen minutes are spent: five minutes are left, less the ms this test takes.
		assertEquals(300, Utils.howMuchLeftToAllowIncentivizedContent(Preferences.getTime()), 1);
	}

	@Test
	public void buttonsFollowAdsLivesAndHighscore() {
		play();
		// With 499 as second argument the menu shows no rate button, and no video offer since the
		// desktop resolver reports no ads; 500 brings the rate button.
		LogicCore.getInstance().init(0, 499);
		UIGameCore.showMenu();
		step(1);
		List<String> menu = texts(screen());
		assertTrue(menu.contains("SHOW\nTUTORIAL") && !menu.contains("RATE THIS GAME") && !menu.contains("WATCH FREE VIDEO\nAND GET 1 LIVE"));
		LogicCore.getInstance().init(0, 500);
		((Menu) screen()).generate();
		assertTrue(texts(screen()).contains("RATE THIS GAME"));

		LogicCore.getInstance().gameOver();
		step(1);
		List<String> over = texts(screen());
		assertTrue(over.contains("SHARE HIGHSCORE") && !over.contains("RATE THIS APP"));
		// The over screen's rate button appears at 1500.
		LogicCore.getInstance().init(0, 1500);
		((Over) screen()).generate();
		assertTrue(texts(screen()).contains("RATE THIS APP"));

		// Answers true to hasRewardedAds and null to any other call.
		final AdsListener ready = (AdsListener) Proxy.newProxyInstance(AdsListener.class.getClassLoader(), new Class<?>[] {AdsListener.class},
				(proxy, method, args) -> method.getName().equals("hasRewardedAds") ? true : null);
		start(new ActionResolverForDesktop() {
			@Override
			public AdsListener ADS() {
				return ready;
			}
		}, false);
		step(4);
		// With ads ready, Over offers the video at 4 lives and hides it at 5.
		Preferences.setLives(4);
		LogicCore.getInstance().gameOver();
		step(1);
		assertTrue(texts(screen()).contains("WATCH FREE VIDEO\nAND GET 1 LIVE"));
		Preferences.setLives(5);
		((Over) screen()).generate();
		assertFalse(texts(screen()).contains("WATCH FREE VIDEO\nAND GET 1 LIVE"));
		Preferences.setLives(0);
		Preferences.setTime(System.currentTimeMillis());
		UIGameCore.showWait();
		step(1);
		// On Wait with ads ready, the video offer replaces the share offer.
		assertTrue(texts(screen()).contains("WATCH FREE VIDEO\nAND GET 1 LIVE") && !texts(screen()).contains("SHARE HIGHSCORE\nAND GET 1 LIVE"));
	}

	@Test
	public void protectedValuesKeepWhatWasSet() {
		ProtectedInteger integer = new ProtectedInteger(-1234);
		// Each value is read twice so a read is shown to leave it unchanged.
		assertEquals(-1234, integer.get());
		assertEquals(-1234, integer.get());
		integer.set(Integer.MAX_VALUE);
		assertEquals(Integer.MAX_VALUE, integer.get());
		ProtectedLong time = new ProtectedLong(1_797_057_000_123L);
		assertEquals(1_797_057_000_123L, time.get());
		assertEquals(1_797_057_000_123L, time.get());
		ProtectedBoolean flag = new ProtectedBoolean(true);
		assertTrue(flag.get());
		flag.set(false);
		assertFalse(flag.get());

		// Made with no value, each reads as zero.
		assertFalse(new ProtectedBoolean().get());
		assertEquals(0, new ProtectedInteger().get());
		assertEquals(0L, new ProtectedLong().get());
		assertEquals(0.0, new ProtectedDouble().get(), 0.0);
		assertEquals(0.0f, new ProtectedFloat().get(), 0.0f);
	}

	@Test
	public void theSavedBoardReadsBackWithEmptyCellsAsMinusOne() {
		install();
		start(false);
		// A fresh install has no saved board, so every cell reads -1.
		assertEquals(-1, Preferences.getState()[2][3]);
		Preferences.saveState(grid(new int[][] {{0, 0, 0, 0, 0}, {0, 0, 0, 7, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {1, 0, 0, 0, 0}}));
		Preferences.save();
		// A new instance rereads the flushed store and becomes the one the static methods use.
		new Preferences();
		assertEquals(7, Preferences.getState()[1][3]);
		assertEquals(1, Preferences.getState()[4][0]);
		assertEquals(-1, Preferences.getState()[0][0]);
	}

	@Test
	public void pagerSettlesOnTheNearestPage() {
		install();
		start(false);
		step(4);
		PagedScrollPane pager = find(screen(), PagedScrollPane.class).get(0);
		// 200 to the left is under half a page, so the pane settles back on the first page.
		swipe(pager, -200, 0, 0);
		assertEquals(0, pager.getScrollX(), 0.5f);
		swipe(pager, -400, 0, 0);
		// From the second page at 580 a further drag finds no page beyond, so it settles on the
		// last one again.
		swipe(pager, -200, 0, 0);
		assertEquals("no page beyond the last", 580, pager.getScrollX(), 0.5f);
	}

	@Test
	public void countingLabelEndsOnItsValue() {
		install();
		start(false);
		// Started first since the default BitmapFont needs Gdx set up.
		ILabel label = new ILabel("", new Label.LabelStyle(new BitmapFont(), null));
		label.setValue(10);
		label.changeTo(50, 1);
		label.act(0.5f);
		// changeTo(50, 1) counts from 10: after 0.5 s it shows 10 + 40 * 0.5 = 30.
		assertEquals("30", label.getText().toString());
		label.act(0.75f);
		// Another 0.75 s is capped at the 1 s duration, ending exactly on 50.
		assertEquals("50", label.getText().toString());
		label.changeTo(20, 0);
		// A zero duration shows the new value at once.
		assertEquals("20", label.getText().toString());
	}
}
