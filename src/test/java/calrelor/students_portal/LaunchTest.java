/*
 * Tests the launch path: Splash_screen, started with the launcher intent, opens MainActivity after
 * its delay and finishes. On a first run, when the default-preferences flag "get" is absent or
 * true, it must set "add_show" in "mypref" to 0 and store "get" as false. Later runs must keep the
 * stored count.
 */
package calrelor.students_portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Both stores come from the application context, so they are the same ones the screens read
     * and write.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences counter = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);

    /** Starts the splash screen as the launcher does and waits until its two seconds have passed. */
    private Splash_screen launch() throws InterruptedException {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class, launcher).setup().get();
        // peekNextStartedActivity leaves the intent queued, so the test can still take it with
        // getNextStartedActivity.
        StandInSite.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    @Test
    public void firstRunResetsTheCounterThenOpensHome() throws Exception {
        counter.edit().putInt("add_show", 3).commit();

        Splash_screen splash = launch();

        assertEquals(0, counter.getInt("add_show", -1));
        // Read with a default of true, so this passes only if the flag was stored as false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("get", true));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingAndReturningWithinTheTwoSecondsOpensHomeOnce() throws Exception {
        ActivityController<Splash_screen> controller = Robolectric.buildActivity(Splash_screen.class).setup();
        // Pauses, stops, restarts and resumes within the delay. The checks below expect exactly
        // one MainActivity start and no second intent even after a further 500 ms.
        controller.pause().stop().restart().resume();
        Splash_screen splash = controller.get();
        StandInSite.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Thread.sleep(500);

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchKeepsTheStoredCount() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("get", false).commit();
        counter.edit().putInt("add_show", 3).commit();

        Splash_screen splash = launch();

        assertEquals(3, counter.getInt("add_show", -1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
