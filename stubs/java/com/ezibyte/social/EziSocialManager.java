// Stand-in for the EziSocial plug-in (social sign-in is not rebuilt here): logs what it is told.
package com.ezibyte.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class EziSocialManager {
    private static final String TAG = "EziSocial";

    /**
     * Only logs: autoLogin and savedInstanceState go unused, and none of the plug-in's setup runs.
     */
    public static void initWithActivity(Activity activity, String appId, boolean autoLogin, Bundle savedInstanceState) {
        Log.i(TAG, "init with app id " + appId + " for " + activity.getLocalClassName());
    }

    public static void applicationResumed() {
        Log.i(TAG, "resumed");
    }

    public static void applicationPaused() {
        Log.i(TAG, "paused");
    }

    public static void applicationDestroyed() {
        Log.i(TAG, "destroyed");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "activity result " + requestCode + " " + resultCode);
    }
}
