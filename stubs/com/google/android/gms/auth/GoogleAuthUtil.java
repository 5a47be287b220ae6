// Stand-in for play-services-auth-base's GoogleAuthUtil, as google-api-client-android's
// GoogleAccountCredential calls it: no Google token service here. The token for an account the
// device's AccountManager holds (type "com.google") is the plain string "local-token-" + its
// name, which the local Drive and Calendar replacement servers accept. Any other account gets none.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
            if (account.name.equals(accountName)) {
                return "local-token-" + account.name;
            }
        }
        throw new GoogleAuthException("No Google account named " + accountName + " on this device");
    }

    /** Tokens are not cached, so there is nothing to clear. */
    public static void clearToken(Context context, String token)
            throws GooglePlayServicesAvailabilityException, GoogleAuthException, IOException {
    }
}
