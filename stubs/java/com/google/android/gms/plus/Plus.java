// Stand-in for Google Play services' Google+ API (sign-in is not rebuilt here).
package com.google.android.gms.plus;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Plus {
    public static final Api API = new Api();
    public static final Account AccountApi = new Account();

    public static final class Account {
        public void clearDefaultAccount(GoogleApiClient client) {
            Log.i("Plus", "default account cleared");
        }
    }
}
