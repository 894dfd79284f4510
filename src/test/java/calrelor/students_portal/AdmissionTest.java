/*
 * Robolectric tests of the Admission list and the Addmision_pic advert screen, run against the
 * pages StandInSite serves, which the @Before hook starts before each test. Each test opens a
 * screen with the extras its caller would pass. It then lets the looper and download threads run
 * until an adapter or drawable appears, and checks what was shown and what a tap starts.
 */
package calrelor.students_portal;

import static calrelor.students_portal.StandInSite.open;
import static calrelor.students_portal.StandInSite.rowText;
import static calrelor.students_portal.StandInSite.tap;
import static calrelor.students_portal.StandInSite.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmissionTest {

    @Before
    public void startSite() throws Exception {
        StandInSite.start();
    }

    @Test
    public void admissionsAndJobsListTheirAdverts() throws Exception {
        // Each row holds the address passed as "name", the expected title, the expected text of
        // row 1 and the "link" that tapping row 1 must carry.
        String[][] pages = {
                {"http://papers.com.pk/admissions-in-pakistan/", "Admissions", "NUST Admissions 2026", "http://papers.com.pk/ads/nust-admissions.html"},
                {"http://papers.com.pk/jobs/", "Jobs", "Punjab Police Jobs 2026", "http://papers.com.pk/ads/police-jobs.html"},
        };
        for (String[] page : pages) {
            Admission screen = open(Admission.class, "name", page[0]);
            ListView list = screen.findViewById(R.id.admission_list);
            waitUntil(() -> list.getAdapter() != null);

            assertEquals(page[1], screen.getTitle());
            assertEquals(2, list.getAdapter().getCount());
            assertEquals(page[2], rowText(list, 1, R.id.Scoler_textView1));
            Intent started = tap(screen, list, 1, Addmision_pic.class);
            assertEquals(page[3], started.getStringExtra("link"));
        }
    }

    @Test
    public void advertImageIsFoundOnItsPageAndShown() throws Exception {
        Addmision_pic screen = open(Addmision_pic.class, "link", "http://papers.com.pk/ads/wapda-jobs.html");
        ImageView image = screen.findViewById(R.id.add_desp_imageView2);
        waitUntil(() -> image.getDrawable() != null);

        // The served picture is 120 pixels wide, so this width shows that the downloaded image
        // itself reached the view.
        assertEquals(120, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, screen.findViewById(R.id.linlaHeaderProgress_add).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.zoomControls_scop).getVisibility());
    }
}
