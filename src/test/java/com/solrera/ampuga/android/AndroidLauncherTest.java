/*
 * Starts AndroidLauncher under Robolectric before each test, then checks that its public methods
 * and lifecycle reach the ads, billing, Play Games and Flurry classes behind it. Each test calls
 * the activity and reads the outcome through Robolectric shadows (started intents, the latest
 * dialog, log lines) or through the static Preferences. The billing account is static and outlives
 * any activity, so clearAccount empties it after every test. The purchase test fills that account
 * first and then builds a second activity of its own.
 */
package com.solrera.ampuga.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.solrera.ampuga.util.IabHelper;
import com.solrera.ampuga.util.Purchase;
import com.solrera.resolvers.CallbackListener;
import com.solrera.utils.Preferences;
import com.badlogic.gdx.Gdx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * AndroidLauncher as Android starts it, with the services' stand-ins behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher activity;

	@Before
	public void launch() {
		// setup() takes the activity through create, start, postCreate, resume and visible, so
		// every service built in those callbacks exists before a test runs.
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
	}

	@After
	public void clearAccount() {
		// IabHelper keeps the account in a static field; without this reset, a purchase added by
		// one test would make later activities start as paid.
		IabHelper.resetAccount();
	}

	@Test
	public void launchStartsEveryService() {
		assertSame(activity.gameView, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertSame(activity.inAppServices, activity.GPGServices());
		assertSame(activity.inAppAds, activity.ADS());
		assertSame(activity.inAppChartboostAds, activity.Chartboost());
		assertNotNull(activity.inAppBilling.getIabHelper());
		// The Flurry class writes init and session lines under this tag, so a non-empty log shows
		// Flurry was started during launch.
		assertFalse(ShadowLog.getLogsForTag("FlurryAgent").isEmpty());
	}

	@Test
	public void shareSendsTextAndThenTheScreenshot() {
		// No screenshot file exists yet, so this share sends plain text only.
		activity.shareScore("I scored 8");
		Intent text = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, text.getAction());
		assertEquals("text/plain", text.getType());
		assertEquals("I scored 8", text.getStringExtra(Intent.EXTRA_TEXT));

		// Once the screenshot file exists, the next share sends it as a PNG stream along with the
		// same text.
		Gdx.files.external(".ampuga/screenshot.png").writeString("png", false);
		activity.shareScore("I scored 9");
		Intent image = shadowOf(activity).getNextStartedActivity();
		assertEquals("image/png", image.getType());
		assertEquals("I scored 9", image.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(image.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".ampuga/screenshot.png"));
	}

	@Test
	public void exitDialogFinishesOnlyOnYes() {
		activity.showExitDialog();
		// Idling the main looper runs anything the activity posted to it, so the dialog is showing
		// before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		activity.showExitDialog();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unpaidPurchaseLeavesTheGameLocked() {
		new Preferences();
		activity.buyFullGame();
		Intent store = shadowOf(activity).getNextStartedActivityForResult().intent;
		// RESULT_OK alone is not enough: the account is empty, so the billing helper reports an
		// unpaid, failed purchase.
		shadowOf(activity).receiveResult(store, Activity.RESULT_OK, null);
		assertFalse(Preferences.isFullGame());
		// The restart after a purchase names AndroidLauncher as its component, so finding no
		// intent with a component shows the launcher did not restart.
		for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null;) assertNull(next.getComponent());
	}

	@Test
	public void purchaseIsFoundAtStartAndUnlocksAfterBuying() throws Exception {
		// The purchase must be in the account before the activity is built, so that the inventory
		// query at startup finds it.
		IabHelper.account().addPurchase(new Purchase("sdk.full.game"));
		AndroidLauncher paid = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		// fullGame is private, so it is read through reflection.
		java.lang.reflect.Field fullGame = AndroidLauncher.class.getDeclaredField("fullGame");
		fullGame.setAccessible(true);
		assertTrue(fullGame.getBoolean(paid));

		new Preferences();
		// Lives start at 0, so reading 5 afterwards shows that the purchase set them.
		Preferences.setLives(0);
		paid.buyFullGame();
		Intent store = shadowOf(paid).getNextStartedActivityForResult().intent;
		shadowOf(paid).receiveResult(store, Activity.RESULT_OK, null);
		assertTrue(Preferences.isFullGame());
		assertEquals(5, Preferences.getLives());
		Intent restart = shadowOf(paid).getNextStartedActivity();
		assertEquals(AndroidLauncher.class.getName(), restart.getComponent().getClassName());
	}

	@Test
	public void rewardedVideosGrantLives() {
		new Preferences();
		Preferences.setLives(2);
		// Nothing is cached yet, so showing plays no video and the lives stay at 2.
		activity.Chartboost().showRewardedVideo();
		assertEquals(2, Preferences.getLives());
		activity.Chartboost().cacheRewardedVideo();
		// A cached video plays to its end and the delegate is told, which takes lives from 2 to 3.
		activity.Chartboost().showRewardedVideo();
		assertEquals(3, Preferences.getLives());

		// A one-element array lets the anonymous listener change the count.
		final int[] calls = {0};
		activity.ADS().setCallbackListener(new CallbackListener() {
			@Override
			public void onCallBack() {
				calls[0]++;
			}
		});
		assertFalse(activity.ADS().hasRewardedAds());
		activity.ADS().cacheRewardedAds();
		assertTrue(activity.ADS().hasRewardedAds());
		// Showing plays the ready ad once and removes it, so the listener runs once and no
		// rewarded ad is left.
		activity.ADS().showRewardedAds();
		assertEquals(1, calls[0]);
		assertFalse(activity.ADS().hasRewardedAds());
	}

	@Test
	public void playGamesSignsInThenSubmitsAndShowsTheLeaderboard() {
		// Before sign-in these calls only open the sign-in screen, so the score of 40 is never
		// kept.
		activity.GPGServices().submitScoreGPGS(40);
		activity.GPGServices().getLeaderboardGPGS();
		shadowOf(Looper.getMainLooper()).idle();
		Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertFalse(activity.GPGServices().isSignedInGPGS());

		shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, null);
		assertTrue(activity.GPGServices().isSignedInGPGS());
		activity.GPGServices().submitScoreGPGS(120);
		// 90 is below 120, so the best score kept stays 120.
		activity.GPGServices().submitScoreGPGS(90);
		activity.GPGServices().getLeaderboardGPGS();
		Intent leaderboard = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(120, leaderboard.getLongExtra("score", -1));

		activity.GPGServices().unlockAchievementGPGS("first");
		activity.GPGServices().getAchievementsGPGS();
		// The achievements intent carries one int extra per achievement id, here 1 step for
		// "first".
		assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().intent.getIntExtra("first", 0));
	}

	@Test
	public void flurryRecordsTheEventWithItsParameter() {
		activity.logFlurry("GAME_INFO", "SCORE", "42");
		// Reads the last line under the tag; the Flurry class logs the event followed by its
		// parameter map.
		ShadowLog.LogItem last = ShadowLog.getLogsForTag("FlurryAgent").get(ShadowLog.getLogsForTag("FlurryAgent").size() - 1);
		assertEquals("GAME_INFO {SCORE=42}", last.msg);
	}

	@Test
	public void lifecycleAndBackKeyReachTheServices() {
		activity.GPGServices().loginGPGS();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		// onStop disconnects the client; starting again reconnects it because this user has signed
		// in before.
		controller.pause().stop();
		assertFalse(activity.GPGServices().isSignedInGPGS());
		controller.start().resume();
		assertTrue(activity.GPGServices().isSignedInGPGS());

		activity.Chartboost().cacheInterstitial();
		activity.Chartboost().showInterstitial();
		// The first back key only closes the open interstitial; the second one finishes the
		// activity.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
