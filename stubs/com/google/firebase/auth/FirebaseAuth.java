package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication (firebase-auth is not served here; sign-in is not rebuilt).
 * The signed-in user is the one that the system properties firebase.auth.uid and
 * firebase.auth.email name (the start command and the tests set them); with no uid, nobody is
 * signed in.
 */
public class FirebaseAuth {
    public static final String UID_SETTING = "firebase.auth.uid", EMAIL_SETTING = "firebase.auth.email";
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return System.getProperty(UID_SETTING);
    }

    public FirebaseUser getCurrentUser() {
        String uid = getUid();
        return uid == null ? null : new FirebaseUser(uid, System.getProperty(EMAIL_SETTING));
    }
}
