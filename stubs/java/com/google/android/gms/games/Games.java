// Stand-in for Google Play game services (not rebuilt here): records unlocked achievements.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public final class Games {
    public static final Api API = new Api();
    public static final AchievementsApi Achievements = new AchievementsApi();

    public static final class AchievementsApi {
        public final List<String> unlocked = new ArrayList<String>();

        public void unlock(GoogleApiClient client, String id) {
            // Records the id even with a disconnected client, which the real API refuses.
            unlocked.add(id);
            Log.i("Games", "achievement unlocked: " + id);
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }
    }
}
