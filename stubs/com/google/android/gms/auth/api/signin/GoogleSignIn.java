// Stand-in for play-services-auth's GoogleSignIn: sign-in answers with an account the device's
// AccountManager holds (type "com.google"; a run or test adds it). The account is the one named in
// the result data's AccountManager.KEY_ACCOUNT_NAME extra, else the first such account; it is
// granted the scopes the last sign-in intent asked for. No account on the device: no sign-in (the
// task fails with ApiException SIGN_IN_REQUIRED).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

public final class GoogleSignIn {

    static Set<Scope> lastRequestedScopes = Collections.emptySet();
    private static Context appContext;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        appContext = context.getApplicationContext();
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String wanted = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (appContext != null) {
            for (Account account : AccountManager.get(appContext).getAccountsByType("com.google")) {
                if (wanted == null || wanted.equals(account.name)) {
                    return Tasks.forResult(new GoogleSignInAccount(account, lastRequestedScopes));
                }
            }
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED,
                "No Google account on this device")));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.grantedScopes.containsAll(Arrays.asList(scopes));
    }
}
