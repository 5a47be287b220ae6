// Stand-in for play-services-auth's GoogleSignInClient: there is no Play services sign-in screen.
// The sign-in intent carries only an action; nothing here answers it, so the run or test supplies
// its result (see GoogleSignIn.getSignedInAccountFromIntent).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    /** Action of the sign-in intent. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        GoogleSignIn.lastRequestedScopes = options.scopes;
        return new Intent(ACTION_SIGN_IN);
    }

    /** Nothing is kept signed in here, so there is nothing to clear. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
