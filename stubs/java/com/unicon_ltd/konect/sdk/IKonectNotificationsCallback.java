// Stand-in for the Konect push SDK's launch callback.
package com.unicon_ltd.konect.sdk;

import org.json.JSONObject;

public interface IKonectNotificationsCallback {
    void onLaunchFromNotification(String id, String message, JSONObject launchArguments);
}
