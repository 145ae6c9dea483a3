/*
 * Checks the analytics hits DinoFish sends by reading them back from the EasyTracker log line,
 * whose hit map prints sorted by key. Each Start.started launch sends an app view with the
 * activity's screen name and any campaign fields from the launch URI.
 */
package com.elbelio.dinofish;

import static com.elbelio.dinofish.Start.lastHit;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Launches DinoFish with the given intent and returns the last hit logged, which is that
     * launch's app view.
     */
    static String appViewFor(Intent launch) {
        Start.started(launch);
        return lastHit();
    }

    @Test
    public void launchUriGivesTheConversionFields() {
        Intent campaign = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ads.example.com/?utm_source=news&utm_campaign=spring"));
        assertEquals("hit {&cd=com.elbelio.dinofish.DinoFish, &cn=spring, &cs=news, &t=appview}", appViewFor(campaign));
        // A URI without utm parameters gives medium referral, with its host as the source.
        Intent referral = new Intent(Intent.ACTION_VIEW, Uri.parse("http://friend.example.com/fish"));
        assertEquals("hit {&cd=com.elbelio.dinofish.DinoFish, &cm=referral, &cs=friend.example.com, &t=appview}",
                appViewFor(referral));
        // No data URI, so only the screen name and hit type remain.
        assertEquals("hit {&cd=com.elbelio.dinofish.DinoFish, &t=appview}", appViewFor(new Intent(Intent.ACTION_MAIN)));
    }

    @Test
    public void gameplayEventsAndScreensAreSent() {
        Start.started(new Intent(Intent.ACTION_MAIN));
        String screen = "&cd=com.elbelio.dinofish.DinoFish, ";
        DinoFish.eventTrackStageRetry("3");
        assertEquals("hit {" + screen + "&ea=Retry, &ec=Gameplay, &el=3, &ev=1, &t=event}", lastHit());

        // The chapter id becomes the action, and the unlock-type code picks the label: 1, 2 and 3
        // give Ask Friend, Collect Star and Purchase Unlock.
        String click = "&ea=7, &ec=ChapterUnlockTypeButtonClick, &el=";
        DinoFish.eventTrackClickChapterUnlockType("7", 1);
        assertEquals("hit {" + screen + click + "Ask Friend, &ev=1, &t=event}", lastHit());
        DinoFish.eventTrackClickChapterUnlockType("7", 2);
        assertEquals("hit {" + screen + click + "Collect Star, &ev=1, &t=event}", lastHit());
        DinoFish.eventTrackClickChapterUnlockType("7", 3);
        assertEquals("hit {" + screen + click + "Purchase Unlock, &ev=1, &t=event}", lastHit());

        // The hit carries &cd=Title in place of the activity's class name.
        DinoFish.screenTrack("Title");
        assertEquals("hit {&cd=Title, &t=appview}", lastHit());
    }
}
