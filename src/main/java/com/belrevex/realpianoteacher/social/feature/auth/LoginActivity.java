package com.belrevex.realpianoteacher.social.feature.auth;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the home screens open; the second part of Piano Party writes it.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Gson body of the login call; its fields belong to the login screen.
     */
    public static class UserInfo {
    }
}
