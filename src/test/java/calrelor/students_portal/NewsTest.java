/*
 * Tests the news path: Educational_news lists headings with thumbnails from the site's news page,
 * and Education_news_desp shows one article and shares it. The list test also reads the screen's
 * img_links field, whose entries line up with the rows and hold null for a heading without an
 * image.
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

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void startSite() throws Exception {
        StandInSite.start();
    }

    @Test
    public void headingsShowWithThumbnailsAndOpenTheirArticle() throws Exception {
        Educational_news screen = open(Educational_news.class);
        ListView list = screen.findViewById(R.id.edu_listView);
        waitUntil(() -> list.getAdapter() != null);

        // the second heading has no image and two anchors, and the page has an image beside the list
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("New scholarship scheme for students", rowText(list, 2, R.id.edu_textView1));
        // The null at index 1 keeps each image address at its row's position, so row 2's thumbnail
        // is the third address.
        assertEquals(Arrays.asList(SITE + "/images/news/board-exams-start.jpg", null,
                SITE + "/images/news/new-scholarship-scheme.jpg"), screen.img_links);
        // Builds the row view straight from the adapter. Its thumbnail arrives later, so the wait
        // below polls this view's drawable.
        ImageView thumbnail = list.getAdapter().getView(2, null, list).findViewById(R.id.edu_imageView);
        waitUntil(() -> thumbnail.getDrawable() != null);
        assertEquals(120, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        // Tapping the row without an image must still start the article screen with that row's
        // relative link.
        assertEquals("/edunews/results-announced.html", tap(screen, list, 1, Education_news_desp.class).getStringExtra("link"));
        Intent started = tap(screen, list, 2, Education_news_desp.class);
        assertEquals("/edunews/new-scholarship-scheme.html", started.getStringExtra("link"));
        assertEquals("New scholarship scheme for students", started.getStringExtra("head"));
    }

    @Test
    public void articleShowsItsTextAndImageAndShares() throws Exception {
        Education_news_desp screen = open(Education_news_desp.class,
                "link", "/edunews/board-exams-start.html", "head", "Board exams start next month");
        View share = screen.findViewById(R.id.share);
        ImageView header = screen.findViewById(R.id.edu_desp_imageView2);
        waitUntil(() -> share.getVisibility() == View.VISIBLE && header.getDrawable() != null);

        String body = "The boards announced that annual exams start next month. Roll number slips will be sent to schools two weeks before.";
        assertEquals(body, ((TextView) screen.findViewById(R.id.textView2_desp)).getText().toString());
        assertEquals(120, ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth());
        share.performClick();
        // Sharing goes through a chooser, and the send intent itself is the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the heading, the body, a source line and the app's store link,
        // separated by blank lines.
        assertEquals("Board exams start next month\n\n" + body + "\n\nSource: Ilmkidunya\n\n"
                + "https://play.google.com/store/apps/details?id=calrelor.students_portal", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
