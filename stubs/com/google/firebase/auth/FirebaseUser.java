package com.google.firebase.auth;

/**
 * Stand-in for Firebase's signed-in user (see FirebaseAuth): its id and e-mail address.
 */
public class FirebaseUser {
    private final String uid, email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
