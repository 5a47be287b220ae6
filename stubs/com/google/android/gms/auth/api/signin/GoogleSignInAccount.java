// Stand-in for play-services-auth's GoogleSignInAccount: a device account (type "com.google",
// named by its e-mail address) and the scopes granted to it.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public class GoogleSignInAccount {

    private final Account account;
    final Set<Scope> grantedScopes;

    GoogleSignInAccount(Account account, Set<Scope> grantedScopes) {
        this.account = account;
        this.grantedScopes = grantedScopes;
    }

    public Account getAccount() {
        return account;
    }

    public String getEmail() {
        return account.name;
    }
}
