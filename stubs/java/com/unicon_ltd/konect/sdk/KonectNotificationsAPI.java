// Stand-in for the Konect push SDK (no push server is here): logs the registration, shows pushed
// messages as notifications and hands a launch from one to the app's callback.
package com.unicon_ltd.konect.sdk;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * initialize must come first, since it stores the application and callback that setupNotifications
 * and processIntent use. processNotifications posts a notification whose tap opens the app's
 * launch intent carrying the konect_id, konect_message and konect_args extras. processIntent reads
 * those extras back and passes them to the callback, with missing args parsed as an empty JSON
 * object.
 */
public final class KonectNotificationsAPI {
    private static final String TAG = "Konect";
    private static final String SENDER_ID = "000000000000";
    private static Application application;
    private static IKonectNotificationsCallback callback;

    public static void initialize(Application app, IKonectNotificationsCallback notificationsCallback) {
        application = app;
        callback = notificationsCallback;
    }

    public static void setupNotifications() {
        Log.i(TAG, "push set up for " + application.getPackageName() + ", sender " + SENDER_ID);
    }

    public static String getSenderId() {
        return SENDER_ID;
    }

    public static void onRegistered(Context context, String id) {
        Log.i(TAG, "registered: " + id);
    }

    public static void onUnregistered(Context context, String id) {
        Log.i(TAG, "unregistered: " + id);
    }

    public static void processNotifications(Context context, Intent intent) {
        String id = intent.getStringExtra("id");
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .putExtra("konect_id", id)
                .putExtra("konect_message", intent.getStringExtra("message"))
                .putExtra("konect_args", intent.getStringExtra("args"));
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(intent.getStringExtra("message"))
                .setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(TAG, 0, notification);
    }

    public static void processIntent(Intent intent) {
        String message = intent.getStringExtra("konect_message");
        if (message == null) {
            return;
        }
        String args = intent.getStringExtra("konect_args");
        try {
            callback.onLaunchFromNotification(intent.getStringExtra("konect_id"), message,
                    new JSONObject(args == null ? "{}" : args));
        } catch (JSONException e) {
            Log.e(TAG, "bad launch arguments: " + args);
        }
    }
}
