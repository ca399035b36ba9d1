/*
 * Declares game-service calls for achievements, leaderboards, score submission and sign-in;
 * Game.hide submits the score through it and Menu's leaderboard button opens the leaderboard.
 */
package com.solrera.resolvers;

/**
 * Provides a common interface to interact with GooglePlayGames services
 */

public interface GPGServicesListener {
    public abstract void unlockAchievementGPGS(String achievementId);
    public abstract void unlockIncrementalAchievementGPGS(String achievementId, int numberOfSteps);
    public abstract void submitScoreGPGS(int score);
    public abstract void loginGPGS();
    public abstract boolean isSignedInGPGS();
    public abstract void getLeaderboardGPGS();
    public abstract void getAchievementsGPGS();
}
