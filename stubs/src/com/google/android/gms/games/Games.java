// Stand-in for Google Play Games, which cannot be had here: scores and achievements are kept on
// this device for the signed-in client, and the leaderboard and achievements screens are Intents
// that carry what was kept.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {

	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
	public static final AchievementsApi Achievements = new AchievementsApi();

	public static final class LeaderboardsApi {

		/**
		 * Best scores are kept only in this in-memory map, keyed by leaderboard id, and are never
		 * sent anywhere, unlike Play Games, which submits them to Google's servers.
		 */
		private final Map<String, Long> bestScores = new HashMap<String, Long>();

		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			checkConnected(client);
			Long best = bestScores.get(leaderboardId);
			if (best == null || score > best) bestScores.put(leaderboardId, score);
		}

		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			checkConnected(client);
			Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES");
			intent.putExtra("leaderboardId", leaderboardId);
			if (bestScores.containsKey(leaderboardId)) intent.putExtra("score", bestScores.get(leaderboardId).longValue());
			return intent;
		}
	}

	public static final class AchievementsApi {

		private final Map<String, Integer> steps = new HashMap<String, Integer>();

		public void unlock(GoogleApiClient client, String achievementId) {
			increment(client, achievementId, 1);
		}

		public void increment(GoogleApiClient client, String achievementId, int numSteps) {
			checkConnected(client);
			Integer done = steps.get(achievementId);
			steps.put(achievementId, (done == null ? 0 : done) + numSteps);
		}

		public Intent getAchievementsIntent(GoogleApiClient client) {
			checkConnected(client);
			Intent intent = new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
			for (Map.Entry<String, Integer> entry : steps.entrySet()) intent.putExtra(entry.getKey(), entry.getValue().intValue());
			return intent;
		}
	}

	private static void checkConnected(GoogleApiClient client) {
		if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
	}
}
