// Stand-in for Google Play services' client (sign-in is not rebuilt here): connect() signs in at once,
// disconnect() signs out.
package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

public class GoogleApiClient {
    private boolean connected = false;

    public void connect() {
        connected = true;
        Log.i("GoogleApiClient", "connected");
    }

    public void disconnect() {
        connected = false;
        Log.i("GoogleApiClient", "disconnected");
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
