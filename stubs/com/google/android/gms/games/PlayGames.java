package com.google.android.gms.games;

import android.app.Activity;

/**
 * Stand-in for Google Play Games Services (sign-in and leaderboards), which is not rebuilt: no
 * player is ever signed in here, so the games screen reports Play Games as unavailable.
 */
public final class PlayGames {

    private PlayGames() {
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return new LeaderboardsClient();
    }
}
