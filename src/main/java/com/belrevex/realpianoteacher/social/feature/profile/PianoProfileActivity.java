package com.belrevex.realpianoteacher.social.feature.profile;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the home screens open; the second part of Piano Party writes it.
 */
public class PianoProfileActivity extends AppCompatActivity {

    /**
     * The Piano Party home's friend action: the same body as the social one.
     */
    public static class PerformAction extends ProfileActivity.PerformAction {

        public PerformAction(String state, String currentUid, String targetUid) {
            super(state, currentUid, targetUid);
        }
    }
}
