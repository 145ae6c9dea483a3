/*
 * Runs once per process start, before any activity. It starts the TestFlight SDK, then initialises
 * the Konect SDK with a NotificationCallback before setting up notifications.
 */
package com.elbelio.dinofish;

import android.app.Application;

import com.testflightapp.lib.TestFlight;
import com.unicon_ltd.konect.sdk.IKonectNotificationsCallback;
import com.unicon_ltd.konect.sdk.KonectNotificationsAPI;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    	
        TestFlight.takeOff(this, "YOUR_TESTFLIGHT_APP_TOKEN");
        
        IKonectNotificationsCallback callback = new NotificationCallback();
        KonectNotificationsAPI.initialize(this,callback);
		
        KonectNotificationsAPI.setupNotifications();
    }
}
