/*
 * Checks the failure path. While StandInSite's down flag is set, every request gets a 404, and
 * each data screen is expected to show the no-connection toast and finish. The @After hook clears
 * the flag so later tests in the same JVM reach the site again.
 */
package calrelor.students_portal;

import static calrelor.students_portal.StandInSite.SITE;
import static calrelor.students_portal.StandInSite.open;
import static calrelor.students_portal.StandInSite.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The screens' answers when the site gives them nothing to show. */
@RunWith(RobolectricTestRunner.class)
public class FailedDownloadTest {

    @Before
    public void startSite() throws Exception {
        StandInSite.start();
    }

    @After
    public void siteUp() {
        StandInSite.down = false;
    }

    @Test
    public void screensWithNothingDownloadedToastAndClose() throws Exception {
        StandInSite.down = true;
        // All seven screens open before any waiting, so their downloads fail together. One toast
        // per screen is then expected, which is why the count equals the array length.
        Activity[] screens = {
                open(Date_sheet.class),
                open(Date_Home.class, "b_link", SITE + "/date_sheets/lahore-board.html"),
                open(Educational_news.class),
                open(Study_Home.class),
                open(Scolarship_details.class, "link", "/scholarships/chevening.aspx", "img", "images/scholarships/chevening.jpg"),
                open(Admission.class, "name", "http://papers.com.pk/jobs/"),
                open(Scolarship_heading.class, "name", "China", "link", SITE + "/scholarships/scholarships-in-china.aspx"),
        };
        waitUntil(() -> Arrays.stream(screens).allMatch(Activity::isFinishing));
        assertEquals(screens.length, ShadowToast.shownToastCount());
        assertEquals("Please Check Your Internet Connection !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dateSheetImageThatCannotBeDownloadedClosesTheScreen() throws Exception {
        // Here the site is up and only this image request fails, yet the screen must still finish.
        Image_activity screen = open(Image_activity.class, "link", "http://www.ilmkidunya.com/images/datesheets/missing.jpg");
        waitUntil(screen::isFinishing);
    }
}
