/*
 * Desktop implementation of the resolver, used where no store, ad or game service is present.
 * Sharing prints to the console, exiting closes the application at once and buying goes straight
 * to Preferences. The three listener getters each build a fresh anonymous object on every call, so
 * no state carries between calls such as Game.hide's repeated GPGServices().submitScoreGPGS.
 * Logging calls are ignored.
 */
package com.solrera.resolvers;

import com.solrera.utils.Preferences;
import com.badlogic.gdx.Gdx;

public class ActionResolverForDesktop implements ActionResolver{

    @Override
    public void shareScore(String pShareText) {
        // The share text from Game's and Menu's share buttons only reaches standard output here.
        System.out.print("ShareText: " + pShareText + "\n");
    }

    @Override
    public void showExitDialog() {
        // Closes the application directly, with no confirmation, when Menu's exit button is
        // pressed.
        Gdx.app.exit();
    }

    @Override
    public GPGServicesListener GPGServices() {
        return new GPGServicesListener() {

            @Override
            public void unlockAchievementGPGS(String achievementId) {

            }

            @Override
            public void submitScoreGPGS(int score) {

            }

            @Override
            public void loginGPGS() {

            }

            @Override
            public boolean isSignedInGPGS() {
                // Always reports signed out, and every other game-service call is a no-op.
                return false;
            }

            @Override
            public void getLeaderboardGPGS() {

            }

            @Override
            public void getAchievementsGPGS() {

            }

            @Override
            public void unlockIncrementalAchievementGPGS(String achievementId, int numberOfSteps) {

            }
        };
    }

    @Override
    public void buyFullGame() {
        // Unlocks the full game in Preferences with no payment step.
        Preferences.buyFullGame();
    }

    @Override
    public ChartboostListener Chartboost() {
        return new ChartboostListener() {
            @Override
            public void showRewardedVideo() {

            }

            @Override
            public void showInterstitial() {

            }

            @Override
            public void setCallbackListener(CallbackListener pCallbackListener) {

            }

            @Override
            public boolean hasRewardedVideo() {
                // Both availability checks report true even though the show and cache methods do
                // nothing.
                return true;
            }

            @Override
            public boolean hasInterstitial() {
                return true;
            }

            @Override
            public void cacheRewardedVideo() {

            }

            @Override
            public void cacheInterstitial() {

            }
        };
    }

    @Override
    public void logFlurry(String id) {

    }

    @Override
    public void logFlurry(String id, String prop, String val) {

    }

    @Override
    public AdsListener ADS() {
        // Both availability checks return false, so Menu.generate never places the livePlus button
        // and instead calls cacheRewardedAds, which is empty here.
        return new AdsListener() {
            @Override
            public void showRewardedAds() {

            }

            @Override
            public void showCrossPromotionAd() {

            }

            // The callback is dropped, so its onCallBack is never invoked on desktop.
            @Override
            public void setCallbackListener(CallbackListener pCallbackListener) {

            }

            @Override
            public boolean hasRewardedAds() {
                return false;
            }

            @Override
            public boolean hasCrossPromotionAd() {
                return false;
            }

            @Override
            public void cacheRewardedAds() {

            }

            @Override
            public void cacheCrossPromotionAd() {

            }
        };
    }
}
