/*
 * Bridges the game's GPGServicesListener calls to Google Play Games through a single GameHelper
 * built and set up in the constructor, with this object as its sign-in listener. Score and
 * achievement updates are sent only while signed in and are otherwise dropped without notice.
 * Requests to show the leaderboard or achievements screen start a sign-in instead when signed out.
 * The owning activity must forward its onStart, onStop and onActivityResult calls here so the
 * helper can manage the connection and finish sign-in flows.
 */
package com.solrera.ampuga.android;

import android.app.Activity;
import android.content.Intent;

import com.solrera.resolvers.GPGServicesListener;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.GameHelper;

public class InAppServices implements GameHelper.GameHelperListener, GPGServicesListener {

    private Activity activity;
    /**
     * Single leaderboard used for both score submission and the leaderboard screen.
     */
    private String LEADERBOARD_ID;
    private GameHelper gameHelper;

    public InAppServices(Activity pActivity, String pLeaderboardId, boolean pConnectOnStart) {
        this.activity = pActivity;
        this.LEADERBOARD_ID = pLeaderboardId;

        // games, plus and app state clients
        gameHelper = new GameHelper(activity, 7);
        // When false, nothing connects until loginGPGS starts a user-initiated sign-in.
        gameHelper.setConnectOnStart(pConnectOnStart);
        gameHelper.enableDebugLog(true);
        Plus.PlusOptions.Builder plusBuilder = new Plus.PlusOptions.Builder();
        // Plus API options are built with the builder's defaults.
        gameHelper.setPlusApiOptions(plusBuilder.build());
        // Must come after the options above, since setup registers this object and applies the
        // configuration.
        gameHelper.setup(this);
    }

    @Override
    public void submitScoreGPGS(int score) {
        if (isSignedInGPGS())
            Games.Leaderboards.submitScore(gameHelper.getApiClient(), LEADERBOARD_ID, score);
    }

    @Override
    public void unlockAchievementGPGS(String achievementId) {
        if (isSignedInGPGS())
            Games.Achievements.unlock(gameHelper.getApiClient(), achievementId);
    }

    @Override
    public void unlockIncrementalAchievementGPGS(String achievementId, int numberOfSteps) {
        if (isSignedInGPGS())
            Games.Achievements.increment(gameHelper.getApiClient(), achievementId, numberOfSteps);
    }

    @Override
    public void getLeaderboardGPGS() {
        if (isSignedInGPGS())
            activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), LEADERBOARD_ID), 101);
        else
            loginGPGS();
    }

    @Override
    public void getAchievementsGPGS() {
        if (isSignedInGPGS()) {
            activity.startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), 101);
        } else {
            loginGPGS();
        }
    }

    @Override
    public void loginGPGS() {
        try {
            // Posted to the UI thread so game code running on another thread can request sign-in.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gameHelper.beginUserInitiatedSignIn();
                }
            });
        } catch (final Exception ex) {
        }
    }

    @Override
    public void onSignInFailed() {
        // login was unsuccessful
    }

    @Override
    public void onSignInSucceeded() {
        // login was successful
    }

    @Override
    public boolean isSignedInGPGS() {
        return gameHelper.isSignedIn();
    }

    public void onStart() {
        gameHelper.onStart(activity);
    }

    public void onStop() {
        gameHelper.onStop();
    }

    public GameHelper getGameHelper() {
        return gameHelper;
    }

    /**
     * Lets GameHelper complete sign-in resolution and react to the results of the screens it
     * launched.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        gameHelper.onActivityResult(requestCode, responseCode, intent);
    }

}
