/*
 * Covers local notifications scheduled through AlarmManager and shown by
 * LocalNotificationReceiver, push messages handled by GCMIntentService, and the app-version and
 * device-id helpers. Alarms are fired by hand, and the main looper is idled so the broadcast
 * arrives before the notification is read.
 */
package com.elbelio.dinofish;

import static com.elbelio.dinofish.Start.logged;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.unicon_ltd.konect.sdk.KonectNotificationsAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void localNotificationIsScheduledShownAndCancelled() {
        DinoFish fish = Start.started(new Intent(Intent.ACTION_MAIN)).get();
        ShadowAlarmManager alarms = shadowOf(fish.getSystemService(AlarmManager.class));
        NotificationManager notifications = fish.getSystemService(NotificationManager.class);

        DinoFish.showLocalNotification("Hearts are full", 600, 7);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // 600 seconds become 600000 ms from now, and the 5000 ms slack covers time between
        // scheduling and this check.
        assertEquals(System.currentTimeMillis() + 600000, alarm.getTriggerAtMs(), 5000);
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        // The id 7 given to showLocalNotification is the id the receiver notifies under.
        Notification shown = shadowOf(notifications).getNotification(7);
        assertEquals("Hearts are full", shadowOf(shown).getContentText());

        DinoFish.showLocalNotification("Come back", 60, 8);
        // Cancelling with the id used to schedule removes that alarm, leaving none scheduled.
        DinoFish.cancelLocalNotification(8);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void pushRegistersShowsAndLaunchesTheCallback() {
        // The sender ids are just the Konect SDK's sender id.
        assertArrayEquals(new String[] {KonectNotificationsAPI.getSenderId()}, new GCMIntentService().getSenderIds(null));
        // A REGISTRATION intent with registration_id is dispatched to onRegistered.
        Robolectric.buildIntentService(GCMIntentService.class,
                new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-1")).handleIntent();
        assertTrue(logged("Konect", "registered: reg-1"));

        Robolectric.buildIntentService(GCMIntentService.class, new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("id", "p1").putExtra("message", "Coco misses you")).handleIntent();
        DinoFish fish = Start.started(new Intent(Intent.ACTION_MAIN)).get();
        // An empty text matches any message, so this asserts that nothing is logged under the tag
        // until the notification's intent is launched.
        assertFalse(logged("notification", ""));
        Notification push = shadowOf(fish.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Coco misses you", shadowOf(push).getContentText());
        // Relaunching DinoFish with the notification's saved intent is what logs under that tag.
        Start.started(shadowOf(push.contentIntent).getSavedIntent());
        assertTrue(logged("notification", ""));
    }

    @Test
    public void appVersionAndDeviceId() {
        DinoFish fish = Start.started(new Intent(Intent.ACTION_MAIN)).get();
        assertEquals(2, DinoFish.getAppVersion());
        shadowOf(fish.getSystemService(TelephonyManager.class)).setDeviceId("355000000000001");
        assertEquals("355000000000001", DinoFish.getIMEI());
        // With no device id, getIMEI falls back to the ANDROID_ID setting.
        shadowOf(fish.getSystemService(TelephonyManager.class)).setDeviceId(null);
        Settings.Secure.putString(fish.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", DinoFish.getIMEI());
    }
}
