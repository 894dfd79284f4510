/*
 * Tests the date-sheet path: the board list (Date_sheet), then one board's page (Date_Home), then
 * the full image (Image_activity). Each screen is given the "b_link", "b_title" or "link" extras
 * the previous screen would pass. The last test checks zoom two ways: the ZoomControls button must
 * widen the view's layout, and a two-finger pinch, built event by event in pinch and touch, must
 * scale the image matrix.
 */
package calrelor.students_portal;

import static calrelor.students_portal.StandInSite.SITE;
import static calrelor.students_portal.StandInSite.open;
import static calrelor.students_portal.StandInSite.rowText;
import static calrelor.students_portal.StandInSite.tap;
import static calrelor.students_portal.StandInSite.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ZoomControls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateSheetTest {
    @Before
    public void startSite() throws Exception {
        StandInSite.start();
    }

    @Test
    public void boardsAreListedAndOpenTheirPage() throws Exception {
        Date_sheet screen = open(Date_sheet.class);
        ListView list = screen.findViewById(R.id.Datesheet_listView2);
        waitUntil(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Karachi Board Date Sheets", rowText(list, 1, R.id.Scoler_textView1));
        Intent started = tap(screen, list, 1, Date_Home.class);
        assertEquals(SITE + "/date_sheets/karachi-board.html", started.getStringExtra("b_link"));
        assertEquals("Karachi Board Date Sheets", started.getStringExtra("b_title"));
    }

    @Test
    public void boardPageListsOnlyItsImagesWithoutTheDownloadWord() throws Exception {
        Date_Home screen = open(Date_Home.class,
                "b_link", SITE + "/date_sheets/lahore-board.html", "b_title", "Lahore Board Date Sheets");
        ListView list = screen.findViewById(R.id.listView3_datehome);
        waitUntil(() -> list.getAdapter() != null);

        assertEquals("Lahore Board Date Sheets", screen.getTitle());
        // Two rows means only this board's two images are listed, and the expected titles carry no
        // download word.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Matric Date Sheet 2026", rowText(list, 0, R.id.Scoler_textView1));
        assertEquals("Inter Date Sheet 2026", rowText(list, 1, R.id.Scoler_textView1));
        Intent started = tap(screen, list, 1, Image_activity.class);
        assertEquals(SITE + "/images/datesheets/lahore-board-inter.jpg", started.getStringExtra("link"));
    }

    @Test
    public void imageIsShownAndZoomsByButtonAndPinch() throws Exception {
        Image_activity screen = open(Image_activity.class, "link", SITE + "/images/datesheets/lahore-board-matric.jpg");
        ImageView image = screen.findViewById(R.id.Datesheet_imageView2);
        waitUntil(() -> image.getDrawable() != null);

        assertEquals(120, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, screen.findViewById(R.id.linlaHeaderProgress_datesheet_pic).getVisibility());
        ZoomControls zoom = screen.findViewById(R.id.zoomControls_Datesheet);
        assertEquals(View.VISIBLE, zoom.getVisibility());
        // Width before the zoom-in click, because the layout width afterwards must be exactly 50
        // pixels more.
        int width = image.getWidth();
        zoom.getChildAt(1).performClick(); // zoom in
        assertEquals(width + 50, image.getLayoutParams().width);

        // A spread from a 200-pixel to a 400-pixel span doubles the distance between the fingers,
        // so the scale should grow toward 2x. The assertion only asks for more than 1.5x.
        float scaleBefore = scaleOf(image.getImageMatrix());
        pinch(image, 200, 400);
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
        assertTrue(scaleOf(image.getImageMatrix()) > 1.5f * scaleBefore);
    }

    /**
     * Reads the x-scale entry of the 3x3 matrix, which is enough when x and y are scaled alike.
     */
    private static float scaleOf(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Two fingers, centred on the view, move apart from one span to the other. */
    private static void pinch(View view, float fromSpan, float toSpan) {
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, 1, fromSpan);
        // Second finger down: pointer index 1 is packed into the action's index bits, so the event
        // reports a two-pointer gesture starting.
        touch(view, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, fromSpan);
        // Ten moves widen the span evenly: from 200 to 400, step 1 gives 220, step 5 gives 300 and
        // step 10 gives 400.
        for (int step = 1; step <= 10; step++) {
            touch(view, down + step * 10, MotionEvent.ACTION_MOVE, 2, fromSpan + (toSpan - fromSpan) * step / 10);
        }
        touch(view, down + 120, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, toSpan);
        touch(view, down + 130, MotionEvent.ACTION_UP, 1, toSpan);
    }

    /**
     * Builds one event with the given number of fingers on a horizontal line through the view's
     * centre, span pixels apart, dispatches it to the view and then releases it.
     */
    private static void touch(View view, long downTime, int action, int fingers, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Finger 0 sits half a span left of centre and finger 1 half a span right. In a
            // 400-pixel-wide view with a span of 200, x is 100 and 300.
            coords[i].x = view.getWidth() / 2f + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = view.getHeight() / 2f;
        }
        // The six unnamed arguments are meta state, button state, x and y precision, device id and
        // edge flags, in that order.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, fingers, properties, coords,
                0, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
