/*
 * Handles an app launch from a notification by writing a fixed debug log line. The id, message and
 * launch arguments are not used.
 */
package com.elbelio.dinofish;

import android.util.Log;

import com.unicon_ltd.konect.sdk.IKonectNotificationsCallback;

import org.json.JSONObject;

public class NotificationCallback implements IKonectNotificationsCallback
{
	@Override
	public void onLaunchFromNotification(String id, String message, JSONObject launchArguments)
	{
		Log.d("notification", "\u00c8\u00c4\u00f6\u00c1\u00fc\u2022\u201e\u00c7\u00ed\u00ca\u00a7\u00fa\u00c1\u00fc\u2022");
	}
}
