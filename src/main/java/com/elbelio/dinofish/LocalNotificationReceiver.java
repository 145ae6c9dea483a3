/*
 * Turns a broadcast into a status-bar notification. The intent's notification_id extra (0 when
 * absent) is both the notification id and the PendingIntent request code, and its message extra is
 * the text. Tapping the notification opens DinoFish and removes the notification.
 */
package com.elbelio.dinofish;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class LocalNotificationReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    Log.v("UtilActivity", "LocalNotificationReceiver onReceive");
    int tag = intent.getIntExtra("notification_id", 0);
    String message = intent.getStringExtra("message");

    // Keying the request code by id keeps each notification's PendingIntent distinct, and
    // FLAG_UPDATE_CURRENT refreshes one that already exists for that id.
    PendingIntent contentIntent = PendingIntent.getActivity(context, tag,
        new Intent(context, DinoFish.class), PendingIntent.FLAG_UPDATE_CURRENT);
    Notification notification = new Notification.Builder(context)
        .setSmallIcon(R.drawable.icon)
        .setContentTitle(context.getString(R.string.app_name))
        .setContentText(message)
        .setContentIntent(contentIntent)
        .setAutoCancel(true)
        .build();

    NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    nm.notify(tag, notification);
  }
}
