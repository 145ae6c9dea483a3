package com.elbelio.dinofish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.StoreStandIn;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does Android's and the store's part, then runs DinoFish through its life with the app's log on
 * the console. Run with: mvn -B test -Dtest=Start -Drobolectric.logging=stdout. The tests share its setup.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    static StoreStandIn store;

    /**
     * Signs the installed app, binds the store stand-in for the billing intent and takes DinoFish for the launch
     * intent through create, start and resume, with the store's binding delivered.
     */
    static ActivityController<DinoFish> started(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0102")};
        store = new StoreStandIn(app);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        ActivityController<DinoFish> game = Robolectric.buildActivity(DinoFish.class, intent).create().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The last hit that the analytics tracker logged. */
    static String lastHit() {
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("EasyTracker");
        return hits.get(hits.size() - 1).msg;
    }

    @Test
    public void start() {
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("dinofish://start?utm_source=start&utm_medium=readme"));
        ActivityController<DinoFish> game = started(intent);
        Log.i("Start", "billing started: " + game.get().isBillingStarted());
        game.pause().stop().destroy();
    }
}
