/*
 * Tests the scholarship path: the fixed list of six countries in Scolarship_home, the list that
 * Scolarship_heading downloads from a country page, and Scolarship_details, which shows one
 * scholarship and opens the web screen. Links pass along as relative "link" and "img" extras. The
 * last test expects the web screen to get a full address on the site.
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
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScholarshipTest {
    @Before
    public void startSite() throws Exception {
        StandInSite.start();
    }

    @Test
    public void sixCountriesOpenTheirList() {
        // No wait here, because the country list is expected to be ready as soon as the screen is
        // set up.
        Scolarship_home screen = open(Scolarship_home.class);
        ListView list = screen.findViewById(R.id.lst);

        assertEquals(6, list.getAdapter().getCount());
        assertEquals("UK", rowText(list, 3, R.id.Scoler_textView1));
        // Row 3 is UK, and its "name" extra must be the same text as the row, alongside the
        // country page's full address.
        Intent started = tap(screen, list, 3, Scolarship_heading.class);
        assertEquals("UK", started.getStringExtra("name"));
        assertEquals(SITE + "/scholarships/scholarships-in-united-kingdom.aspx", started.getStringExtra("link"));
    }

    @Test
    public void countryListsItsScholarshipsWithImages() throws Exception {
        Scolarship_heading screen = open(Scolarship_heading.class,
                "name", "Australia", "link", SITE + "/scholarships/scholarships-in-australia.aspx");
        ListView list = screen.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter() != null);

        assertEquals("Australia", screen.getTitle());
        assertEquals(3, list.getAdapter().getCount()); // the second has no image and no link
        // Row 2 is the third entry, past the one without image or link, so row indexes still
        // follow the page's order.
        assertEquals("Monash International Merit Scholarships", rowText(list, 2, R.id.edu_textView1));
        ImageView image = list.getAdapter().getView(2, null, list).findViewById(R.id.edu_imageView);
        waitUntil(() -> image.getDrawable() != null);
        Intent started = tap(screen, list, 2, Scolarship_details.class);
        assertEquals("Monash International Merit Scholarships", started.getStringExtra("head"));
        assertEquals("/scholarships/monash-international.aspx", started.getStringExtra("link"));
        // The image path arrives without a leading slash while the link has one, exactly as the
        // tapped row supplies them.
        assertEquals("images/scholarships/monash-international.jpg", started.getStringExtra("img"));
    }

    @Test
    public void detailsShowTextAndImageAndOpenTheScholarshipsPage() throws Exception {
        Scolarship_details screen = open(Scolarship_details.class, "head", "Chevening Scholarships",
                "link", "/scholarships/chevening.aspx", "img", "images/scholarships/chevening.jpg");
        View detail = screen.findViewById(R.id.detail);
        ImageView image = screen.findViewById(R.id.Scop_imageView);
        // Waits for both the detail button and the image, which may arrive in either order.
        waitUntil(() -> detail.getVisibility() == View.VISIBLE && image.getDrawable() != null);

        assertEquals("One year master degrees at UK universities for future leaders. Apply online",
                ((TextView) screen.findViewById(R.id.desp_scolar)).getText().toString());
        assertEquals(120, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // Tapping detail must start web with a full apply-page address, not the relative link the
        // screen was given.
        detail.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(web.class.getName(), started.getComponent().getClassName());
        assertEquals(SITE + "/scholarships/apply/chevening.html", started.getStringExtra("web"));
    }
}
