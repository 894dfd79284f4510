/*
 * Drives the three study-abroad screens in turn under Robolectric: the destination list, one
 * destination's article list, then one article. Each test opens a screen with the extras the
 * screen before it would pass. It then waits for the list or share view to fill in and checks what
 * is shown and the intent a tap starts, so the extra names checked here are the ones each next
 * screen reads.
 */
package calrelor.students_portal;

import static calrelor.students_portal.StandInSite.SITE;
import static calrelor.students_portal.StandInSite.open;
import static calrelor.students_portal.StandInSite.rowText;
import static calrelor.students_portal.StandInSite.tap;
import static calrelor.students_portal.StandInSite.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudyAbroadTest {
    /**
     * StandInSite.start runs before every test, since each screen is opened against SITE.
     */
    @Before
    public void startSite() throws Exception {
        StandInSite.start();
    }

    @Test
    public void atMostSixDestinationsOpenTheirArticles() throws Exception {
        Study_Home screen = open(Study_Home.class);
        ListView list = screen.findViewById(R.id.Study_home);
        // Rows can only be counted once the screen has set an adapter, which is null before that.
        waitUntil(() -> list.getAdapter() != null);

        assertEquals(6, list.getAdapter().getCount()); // the page has seven, after an item that is no link
        // Row 5 is the sixth and last row, so this checks that the list ends on Malaysia.
        assertEquals("Study in Malaysia", rowText(list, 5, R.id.Scoler_textView1));
        Intent started = tap(screen, list, 0, Study_abroadlist.class);
        assertEquals(SITE + "/study-abroad/study-in-uk.aspx", started.getStringExtra("contentLink"));
        assertEquals("Study in UK", started.getStringExtra("contentname"));
    }

    @Test
    public void destinationListsItsArticles() throws Exception {
        // Both extras match what the first test's tap passes, and the next assertion shows that
        // contentname becomes the screen's title.
        Study_abroadlist screen = open(Study_abroadlist.class,
                "contentLink", SITE + "/study-abroad/study-in-uk.aspx", "contentname", "Study in UK");
        ListView list = screen.findViewById(R.id.study_abroad_list_listView2);
        waitUntil(() -> list.getAdapter() != null);

        assertEquals("Study in UK", screen.getTitle());
        assertEquals(2, list.getAdapter().getCount());
        Intent started = tap(screen, list, 1, Study_abroad_desp.class);
        assertEquals("Cost of living in the UK", started.getStringExtra("text_title"));
        assertEquals(SITE + "/study-abroad/uk/cost-of-living.aspx", started.getStringExtra("text_link"));
    }

    @Test
    public void articleShowsItsTextAndShares() throws Exception {
        Study_abroad_desp screen = open(Study_abroad_desp.class,
                "text_title", "Student visa for the UK", "text_link", SITE + "/study-abroad/uk/student-visa.aspx");
        View share = screen.findViewById(R.id.share_scop);
        waitUntil(() -> share.getVisibility() == View.VISIBLE);

        String text = "Apply for a student visa with your offer letter, proof of funds and an English test result.";
        assertEquals(text, ((TextView) screen.findViewById(R.id.desp_Studyabroad)).getText().toString());
        share.performClick();
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser intent does,
        // so the shared text is read from the inner one.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Student visa for the UK\n\n" + text + "\n\nSource: Ilmkidunya\n\n"
                + "https://play.google.com/store/apps/details?id=calrelor.students_portal", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
