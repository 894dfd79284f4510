/*
 * Tests the screens that show no downloaded list: the About and Copy_right texts, the ad slots of
 * Suggested_App, and the shared "add_show" counter that shows an interstitial on every fifth exit.
 * The two slot tests differ in timing. One lets loading run in real time, while the other pauses
 * the main looper and runs queued tasks one by one to catch the first callback alone.
 */
package calrelor.students_portal;

import static calrelor.students_portal.StandInSite.open;
import static calrelor.students_portal.StandInSite.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InfoAndAdsTest {

    @Test
    public void aboutAndCopyrightSayWhatTheAppIsAndWhoseContentItShows() {
        String about = words(open(About.class).getWindow().getDecorView());
        String copyright = words(open(Copy_right.class).getWindow().getDecorView());

        // Passing the collected text as the message shows it whole when the check fails.
        assertTrue(about, about.contains("Students Portal") && about.contains("date sheets"));
        assertTrue(copyright, copyright.contains("ilmkidunya.com") && copyright.contains("papers.com.pk"));
    }

    @Test
    public void suggestedAppsFillTheirSlotsWhenAnAdLoads() throws Exception {
        Suggested_App screen = open(Suggested_App.class);
        View spinner = screen.findViewById(R.id.linlaHeaderProgress_sug);
        waitUntil(() -> spinner.getVisibility() != View.VISIBLE);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnMedia).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnMedia2).getVisibility());
    }

    @Test
    public void theFirstNativeAdToLoadFillsOnlyItsOwnSlot() {
        shadowOf(Looper.getMainLooper()).pause();
        Suggested_App screen = Robolectric.buildActivity(Suggested_App.class).create().get();
        View spinner = screen.findViewById(R.id.linlaHeaderProgress_sug);
        // Runs one queued main-thread task at a time until the spinner stops being VISIBLE, so the
        // check below sees the state right after the first callback that hides it.
        while (spinner.getVisibility() == View.VISIBLE) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }

        assertEquals(View.GONE, screen.findViewById(R.id.btnMedia).getVisibility()); // its ad is still loading
    }

    @Test
    public void everyFifthExitAcrossScreensShowsTheInterstitial() throws Exception {
        StandInSite.start();
        SharedPreferences counter = open(About.class).getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Starting from 0, the fifth exit below is the one that must wrap the count round.
        counter.edit().putInt("add_show", 0).commit();
        for (int press = 1; press <= 5; press++) {
            // Even presses leave a scholarship list through Up and odd presses leave About through
            // Back, so the counter is checked as shared across screens and both ways out.
            if (press % 2 == 0) {
                Activity list = open(Scolarship_heading.class, "name", "UK",
                        "link", "http://www.ilmkidunya.com/scholarships/scholarships-in-united-kingdom.aspx");
                ViewGroup banner = list.findViewById(R.id.adViewContainer_activity_scolarship_heading);
                assertTrue(banner.getChildAt(0) instanceof AdView);
                shadowOf(list).clickMenuItem(android.R.id.home); // Up
            } else {
                open(About.class).onBackPressed();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Expected counts run 1, 2, 3, 4 and then 0 at the fifth press, which is also the
            // first press where the interstitial's log tag must appear.
            assertEquals(press % 5, counter.getInt("add_show", -1));
            assertEquals(press == 5, !ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        }
    }

    /**
     * Collects the text of every TextView under the view, depth first and one per line. Any other
     * view that is not a group adds nothing.
     */
    private static String words(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder words = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            words.append(words(((ViewGroup) view).getChildAt(i)));
        }
        return words.toString();
    }
}
