// Stand-in for play-services-auth-base's GoogleAuthException, which google-api-client-android's
// GoogleAccountCredential catches: a token could not be had.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
