/*
 * Exercises DinoFish's static Google Play helpers on a freshly started activity. They cover
 * Google+ sign-in state read through checkGooglePlusConnection, the share intent, achievements
 * forwarded only while signed in, and opening a URL. Started activities are read back from the
 * activity's Robolectric shadow.
 */
package com.elbelio.dinofish;

import static com.elbelio.dinofish.Start.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.games.Games;
import com.google.android.gms.plus.PlusShare;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayTest {
    DinoFish fish;

    @Before
    public void setUp() {
        fish = Start.started(new Intent(Intent.ACTION_MAIN)).get();
    }

    @Test
    public void googlePlusSignsInOutAndDisconnects() {
        // The GoogleApiClient here connects at once on connect(), so the state flips with no
        // callback.
        assertFalse(DinoFish.checkGooglePlusConnection());
        DinoFish.signInGooglePlus();
        assertTrue(DinoFish.checkGooglePlusConnection());
        DinoFish.signOutGooglePlus();
        assertTrue(logged("Plus", "default account cleared"));
        assertFalse(DinoFish.checkGooglePlusConnection());

        DinoFish.signInGooglePlus();
        DinoFish.disconnectGooglePlus();
        assertFalse(DinoFish.checkGooglePlusConnection());
    }

    @Test
    public void shareStartsTheShareIntentWithTextAndStoreUrl() {
        DinoFish.shareGooglePlus();
        Intent share = shadowOf(fish).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Let's Play Coco the Fish!", share.getStringExtra(Intent.EXTRA_TEXT));
        // The content URL is the Play Store page for this package id.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.elbelio.dinofish"),
                share.getParcelableExtra(PlusShare.EXTRA_CONTENT_URL));
    }

    @Test
    public void achievementsOnlyWhenConnected() {
        // The unlocked list is static and outlives each test, so the count starts from its current
        // size rather than zero.
        List<String> unlocked = Games.Achievements.unlocked;
        int before = unlocked.size();
        // Before sign-in both calls are dropped: no id is recorded and no activity is started.
        DinoFish.unlockAchievement("deeper");
        DinoFish.displayAchievement();
        assertEquals(before, unlocked.size());
        assertNull(shadowOf(fish).getNextStartedActivity());

        DinoFish.signInGooglePlus();
        DinoFish.unlockAchievement("deeper");
        assertEquals("deeper", unlocked.get(before));
        DinoFish.displayAchievement();
        // Only the actions are compared, because getAchievementsIntent builds a new intent on each
        // call.
        assertEquals(Games.Achievements.getAchievementsIntent(null).getAction(),
                shadowOf(fish).getNextStartedActivity().getAction());
    }

    @Test
    public void launchUrlStartsAView() {
        DinoFish.launchUrl("https://example.com/dinofish");
        Intent view = shadowOf(fish).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/dinofish"), view.getData());
    }
}
