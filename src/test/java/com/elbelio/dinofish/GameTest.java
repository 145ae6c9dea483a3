/*
 * Checks DinoFish's start-up and lifecycle effects through logs and Robolectric shadows. These are
 * the application's start-up logging, the bound billing service, keep-screen-on, the GL view as
 * the content's first child and the static activity reference. They also include EziSocial's
 * resume, pause and destroy calls and the billing connection unbound on destroy.
 */
package com.elbelio.dinofish;

import static com.elbelio.dinofish.Start.logged;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.qualedex.GooglePlayGameServices.Cocos2dxTest;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * True when the first child of the activity's content frame is the engine's GL view.
     */
    static boolean showsGlView(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView;
    }

    @Test
    public void appStartTakesOffAndSetsUpPush() {
        // No activity is launched in this test, so these lines come from the application's own
        // start-up.
        assertTrue(logged("TestFlight", "take-off of com.elbelio.dinofish"));
        assertTrue(logged("Konect", "push set up"));
    }

    @Test
    public void gameScreenStartsBillingSocialAndGlViewAndUnbindsOnDestroy() {
        ActivityController<DinoFish> game = Start.started(new Intent(Intent.ACTION_MAIN));
        DinoFish fish = game.get();
        // An empty text matches any message, so this only checks that something was logged under
        // that tag.
        assertTrue(logged("MY KEY HASH:", ""));
        assertTrue(logged("EziSocial", "init with app id " + fish.getString(R.string.app_id)));
        assertTrue(fish.isBillingStarted());
        assertTrue((fish.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(showsGlView(fish));
        assertSame(fish, DinoFish.getJavaActivity());

        assertTrue(logged("EziSocial", "resumed"));
        game.pause().stop().destroy();
        assertTrue(logged("EziSocial", "paused"));
        assertTrue(logged("EziSocial", "destroyed"));
        assertTrue(shadowOf(fish.getApplication()).getUnboundServiceConnections().contains(fish.mServiceConn));
    }

    @Test
    public void testScreenOpensWithTheEngineGlView() {
        assertTrue(showsGlView(Robolectric.buildActivity(Cocos2dxTest.class).setup().get()));
    }
}
