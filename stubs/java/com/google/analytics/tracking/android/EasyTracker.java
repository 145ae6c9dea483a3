// Stand-in for Google Analytics v3's EasyTracker: one tracker per app; no analytics server is here,
// so each hit that it would dispatch is logged under the tag "EasyTracker".
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class EasyTracker {
    private static EasyTracker instance = null;
    private final Map<String, String> fields = new HashMap<String, String>();

    public static EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<String, String>(fields);
        hit.putAll(params);
        Log.i("EasyTracker", "hit " + hit);
    }

    public void activityStart(Activity activity) {
        set(Fields.SCREEN_NAME, activity.getClass().getCanonicalName());
        send(MapBuilder.createAppView().build());
    }

    public void activityStop(Activity activity) {
        Log.i("EasyTracker", "activity stopped: " + activity.getClass().getCanonicalName());
    }
}
