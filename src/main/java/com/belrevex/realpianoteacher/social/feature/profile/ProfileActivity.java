package com.belrevex.realpianoteacher.social.feature.profile;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the home screens open; the second part of Piano Party writes it.
 */
public class ProfileActivity extends AppCompatActivity {

    /**
     * Gson body of a friend action (send, accept or decline a request): the action's code, the
     * signed-in user and the other user.
     */
    public static class PerformAction {
        private final String state, currentUid, targetUid;

        public PerformAction(String state, String currentUid, String targetUid) {
            this.state = state;
            this.currentUid = currentUid;
            this.targetUid = targetUid;
        }
    }
}
