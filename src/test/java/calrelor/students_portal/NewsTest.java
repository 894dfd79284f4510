package calrelor.students_portal;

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

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("New scholarship scheme for students", rowText(list, 1, R.id.edu_textView1));
        ImageView thumbnail = list.getAdapter().getView(1, null, list).findViewById(R.id.edu_imageView);
        waitUntil(() -> thumbnail.getDrawable() != null);
        assertEquals(120, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        Intent started = tap(screen, list, 1, Education_news_desp.class);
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
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Board exams start next month\n\n" + body + "\n\nSource: Ilmkidunya\n\n"
                + "https://play.google.com/store/apps/details?id=calrelor.students_portal", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
