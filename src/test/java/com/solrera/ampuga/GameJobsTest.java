/*
 * Plays the desktop game as a user would, through DesktopGame's helpers. Each test builds its
 * state with install, play or resume, then taps, swipes or releases keys and checks the screen in
 * front, the board, the lives and the stored preferences. All tests share one headless
 * application, and each begins from a cleared install so none sees what an earlier one left.
 */
package com.solrera.ampuga;

import static com.solrera.ampuga.DesktopGame.*;
import static org.junit.Assert.*;

import com.solrera.objects.Sound;
import com.solrera.screens.Game;
import com.solrera.screens.Menu;
import com.solrera.screens.Over;
import com.solrera.screens.Splash;
import com.solrera.screens.Tutorial;
import com.solrera.screens.Wait;
import com.solrera.sub.ILabel;
import com.solrera.utils.Preferences;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

/**
 * The desktop game's jobs, played through its screens as a user plays them.
 */
public class GameJobsTest {

	/** Values 4 to 6 with no two equal neighbours; (4,4) is empty and (3,4) can move into it. */
	private static int[][] almostFull() {
		// Value 4 + (i + 2j) mod 3: a step along a row changes the remainder by 1 and a step along
		// a column by 2, so neighbours never match; (0,0) is 4, (1,0) is 5 and (0,1) is 6.
		int[][] values = new int[5][5];
		for (int i = 0; i < 5; i++) for (int j = 0; j < 5; j++) values[i][j] = 4 + (i + 2 * j) % 3;
		values[4][4] = 0;
		return values;
	}

	@Test
	public void startShowsTheTutorialFirstThenTheGameOrTheWaitScreen() {
		install();
		start(false);
		// Right after create the splash is in front.
		assertTrue(screen() instanceof Splash);
		step(4);
		// A fresh install has not seen the tutorial, so the splash gives way to it.
		assertTrue(screen() instanceof Tutorial);

		Preferences.setTutorial(true);
		restart();
		step(4);
		assertTrue(screen() instanceof Game);

		// No lives and the last one granted just now, so the next start has to wait.
		Preferences.setLives(0);
		Preferences.setTime(System.currentTimeMillis());
		restart();
		step(4);
		assertTrue(screen() instanceof Wait);
	}

	@Test
	public void tutorialPagesSwipeAndPlayOpensTheGame() {
		install();
		start(false);
		step(4);
		PagedScrollPane pager = find(screen(), PagedScrollPane.class).get(0);
		// A 400 drag to the left passes half a page, so the pane settles on the second page at
		// 580; the drag back returns it to 0.
		swipe(pager, -400, 0, 0);
		assertEquals(580, pager.getScrollX(), 0.5f);
		swipe(pager, 400, 0, 0);
		assertEquals(0, pager.getScrollX(), 0.5f);
		tap(pager);
		assertEquals(565, pager.getScrollX(), 0.5f);

		for (Image image : find(screen(), Image.class)) {
			// Picks the play button by its texture region being the very object AssetManager
			// holds.
			if (((TextureRegionDrawable) image.getDrawable()).getRegion() == AssetManager.getTextures().playButton) tap(image);
		}
		assertTrue(Preferences.isTutorialShowed());
		assertTrue(screen() instanceof Game);
		step(1);
		// A new game starts with 15 tiles.
		assertEquals(15, tiles());
	}

	@Test
	public void swipeMovesATileAsFarAsItCanAndSpawnsOne() {
		// One tile, a 2 at column 3, row 0; dragged 200 left it slides to column 0, and one
		// spawned tile makes two.
		resume(new int[][] {{0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {2, 0, 0, 0, 0}, {0, 0, 0, 0, 0}}, 1);
		swipe(tile(3, 0), -200, 0, 0);
		assertEquals("to the edge", 2, board()[0][0]);
		assertEquals(0, board()[3][0]);
		assertEquals(2, tiles());

		resume(new int[][] {{0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {1, 0, 0, 0, 2}}, 1);
		// A dy of -200 drags down the screen, toward row 0, so the 2 stops at row 1 beside the 1
		// at row 0; with the spawn, three tiles.
		swipe(tile(4, 4), 0, -200, 0);
		assertEquals("beside its neighbour", 2, board()[4][1]);
		assertEquals(3, tiles());

		// Past 10, a spawn starts at the smallest tile when that lies within 10 of the highest.
		resume(new int[][] {{0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {19, 0, 0, 0, 20}}, 1);
		// Set by hand so the spawn rule sees 20 as the highest value.
		LogicCore.getInstance().maxValue = 20;
		Item moving = tile(4, 4);
		// Four moves back and forth; after each, every tile on the board must be 19 or more.
		for (int move = 0; move < 4; move++) {
			swipe(moving, move % 2 == 0 ? -200 : 200, 0, 0);
			for (int[] column : board()) for (int value : column) assertTrue(value + " spawned", value == 0 || value >= 19);
		}
	}

	@Test
	public void tapMergesEqualNeighboursAndScores() {
		// The 2s at (0,0), (0,1) and (1,0) touch; the one at (2,2) does not.
		resume(new int[][] {{2, 2, 1, 0, 0}, {2, 0, 0, 0, 0}, {0, 0, 2, 0, 0}, {0, 0, 0, 0, 0}, {3, 3, 0, 0, 0}}, 1);
		tap(tile(0, 0));
		// Three 2s merge into one 3 on the tapped cell.
		assertEquals(3, board()[0][0]);
		assertEquals(0, board()[0][1]);
		assertEquals(0, board()[1][0]);
		assertEquals("an equal tile apart stays", 2, board()[2][2]);
		// The score grows by value times tiles merged: 1 + 2 * 3 = 7, above the fresh highscore of
		// 0.
		assertEquals(1 + 2 * 3, LogicCore.getScore());
		assertEquals(7, LogicCore.getHighscore());
		step(1);
		// After a second of counting, both counting labels show 7.
		assertEquals(Arrays.asList("7", "7"), Arrays.asList(find(screen(), ILabel.class).get(0).getText().toString(), find(screen(), ILabel.class).get(1).getText().toString()));
		assertTrue(texts(screen()).contains("NEW HIGHSCORE!"));

		// The 3s at (4,0) and (4,1) merge into a 4, and a praise word appears.
		tap(tile(4, 0));
		assertEquals(4, board()[4][0]);
		assertTrue(texts(screen()).stream().anyMatch(Arrays.asList("NICE", "GREAT", "COOL", "SUPER", "WOW", "AWESOME", "GOOD JOB", "YEAH")::contains));
	}

	@Test
	public void aFullBoardWithNoMergeEndsTheGameAndCostsALife() {
		resume(almostFull(), 1);
		// Moving (3,4) into the empty (4,4) leaves, after the spawn, a full board with no merge,
		// so the game ends and lives drop from 5 to 4.
		swipe(tile(3, 4), 200, 0, 0);
		step(1);
		assertTrue(screen() instanceof Over);
		assertEquals(4, Preferences.getLives());

		// Retry with a life left starts a new board.
		tap(screen().botBar.getRightButton());
		step(4);
		assertTrue(screen() instanceof Game);
		assertEquals(15, tiles());

		// Releasing E ends the game at once, costing a second life.
		input.keyUp(Input.Keys.E);
		step(1);
		assertTrue(screen() instanceof Over);
		assertEquals(3, Preferences.getLives());

		// With none left, retry waits.
		Preferences.setLives(0);
		Preferences.setTime(System.currentTimeMillis());
		// With no lives and the timer just reset, retry leads to the wait screen.
		tap(screen().botBar.getRightButton());
		assertTrue(screen() instanceof Wait);
	}

	@Test
	public void menuOpensFromTheGameAndGoesBack() {
		play();
		// The same button opens the menu from the game and returns from the menu.
		tap(screen().botBar.getRightButton());
		assertTrue(screen() instanceof Menu);
		tap(screen().botBar.getRightButton());
		assertTrue(screen() instanceof Game);
	}

	@Test
	public void waitScreenCountsDownAndSharingOrBuyingBringsTheGameBack() {
		play();
		Preferences.setLives(0);
		// The last life came a minute ago, so 14 of 15 minutes remain; either second is accepted
		// for timing slack.
		Preferences.setTime(System.currentTimeMillis() - 60_000);
		UIGameCore.showWait();
		step(1);
		assertTrue(texts(screen()).contains("00:14:00") || texts(screen()).contains("00:13:59"));

		// The first share grants a life and stays on Wait; the second tap, with that life in hand,
		// leads back to the game.
		tap(label("SHARE HIGHSCORE\nAND GET 1 LIVE"));
		assertEquals(1, Preferences.getLives());
		assertTrue(screen() instanceof Wait);
		tap(label("SHARE HIGHSCORE\nAND GET 1 LIVE"));
		step(1);
		assertTrue(screen() instanceof Game);

		// A return visit slides both bars fully back in.
		Preferences.setLives(0);
		UIGameCore.showWait();
		step(1);
		// Top bar's top at the root's height and bottom bar at 0 mean both bars are fully in.
		assertEquals(screen().root.getHeight(), screen().topBar.getTop(), 0.5f);
		assertEquals(0, screen().botBar.getY(), 0.5f);
		while (!texts(screen()).contains("BUY ENDLESS GAME")) ((Wait) screen()).generate();
		tap(label("BUY ENDLESS GAME"));
		assertTrue(Preferences.isFullGame());
	}

	@Test
	public void livesComeBackEveryFifteenMinutesUpToFive() {
		play();
		Preferences.setLives(1);
		// 31 minutes hold two whole 15-minute breaks, so one frame raises 1 life to 3, and the top
		// bar shows it.
		Preferences.setTime(System.currentTimeMillis() - 31 * 60_000);
		step(FRAME);
		assertEquals(3, Preferences.getLives());
		assertTrue(texts(screen().topBar).contains("3"));
		// 100 minutes would grant six more, but lives stop at five.
		Preferences.setTime(System.currentTimeMillis() - 100 * 60_000);
		step(FRAME);
		assertEquals(5, Preferences.getLives());
	}

	@Test
	public void soundSettingIsKeptAcrossStarts() {
		play();
		AssetManager.play(AssetManager.Type.TOUCH, 1.0f);
		tap(find(screen(), Sound.class).get(0));
		assertFalse(Preferences.isSoundEnabled());
		restart();
		// The new start reads the setting from storage, so false here shows it was stored.
		assertFalse(Preferences.isSoundEnabled());
	}

	@Test
	public void shareSavesTheScreenshotAndSharesTheScore() {
		play();
		// Removes any old screenshot so the length check proves this share wrote one.
		Gdx.files.external(".ampuga/screenshot.png").delete();
		PrintStream console = System.out;
		ByteArrayOutputStream shared = new ByteArrayOutputStream();
		// The desktop resolver prints the share text to standard out, so output is captured and
		// restored in finally.
		System.setOut(new PrintStream(shared));
		try {
			tap(screen().topBar.getRightButton());
		} finally {
			System.setOut(console);
		}
		assertTrue(Gdx.files.external(".ampuga/screenshot.png").length() > 0);
		// The text carries the score, 0 since no tile was merged.
		assertTrue(shared.toString().contains("ShareText: ") && shared.toString().contains(" 0 points"));
	}

	@Test
	public void anUnfinishedBoardIsResumedOnTheNextStart() {
		resume(new int[][] {{2, 2, 0, 0, 0}, {0, 0, 0, 0, 0}, {1, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 3}}, 1);
		// The two 2s at (0,0) and (0,1) merge into a 3, and a tile spawns.
		tap(tile(0, 0));
		int[][] played = board();
		restart();
		step(4);
		// The resumed board equals the one left behind, and the score 1 + 2 * 2 = 5 comes back.
		assertArrayEquals(played, board());
		assertEquals(1 + 2 * 2, LogicCore.getScore());
	}

	@Test
	public void fullGameStartsWithEndlessLives() {
		install();
		start(true);
		Preferences.setTutorial(true);
		step(4);
		assertTrue(Preferences.isFullGame());
		// With the full game the top bar does not show the five lives, and ending a game leaves
		// them at 5.
		assertFalse(texts(screen().topBar).contains("5"));
		input.keyUp(Input.Keys.E);
		assertEquals(5, Preferences.getLives());
	}

	@Test
	public void aSecondFingerIsIgnored() {
		resume(new int[][] {{0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {2, 0, 0, 0, 0}, {0, 0, 0, 0, 0}}, 1);
		// The same move as the first swipe test but with pointer 1: OneTouch swallows it, so the
		// tile stays and nothing spawns.
		swipe(tile(3, 0), -200, 0, 1);
		assertEquals(2, board()[3][0]);
		assertEquals(1, tiles());
	}

	@Test
	public void exitClosesTheApplication() throws InterruptedException {
		play();
		// The bottom-right button opens the menu, whose top-right button exits.
		tap(screen().botBar.getRightButton());
		tap(screen().topBar.getRightButton());
		// The headless loop disposes on its own thread, so the test polls for up to five seconds.
		for (int waited = 0; !exited && waited < 50; waited++) Thread.sleep(100);
		assertTrue(exited);
	}
}
