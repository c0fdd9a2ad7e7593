package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for the Play Games leaderboards (see PlayGames): with no player signed in there are none to show. */
public class LeaderboardsClient {

    public Task<Intent> getAllLeaderboardsIntent() {
        return Tasks.forException(new IllegalStateException("not signed in to Play Games"));
    }
}
