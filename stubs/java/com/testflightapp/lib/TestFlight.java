// Stand-in for the TestFlight beta-test SDK: logs the take-off.
package com.testflightapp.lib;

import android.app.Application;
import android.util.Log;

public final class TestFlight {
    public static void takeOff(Application application, String appToken) {
        Log.i("TestFlight", "take-off of " + application.getPackageName() + " with token " + appToken);
    }
}
