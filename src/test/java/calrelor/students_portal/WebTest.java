/*
 * Checks the web screen's loading and pull-to-refresh. The page from the "web" extra loads at once
 * with the progress header shown, and onPageFinished hides the header and ends a refresh. A
 * refresh reloads the page the view shows now, not the first one.
 */
package calrelor.students_portal;

import static calrelor.students_portal.StandInSite.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView loads nothing: the test calls the screen's clients as the engine would. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @Test
    public void loadsThePageAndRefreshesTheOneShown() throws Exception {
        String page = "http://www.ilmkidunya.com/scholarships/apply/chevening.html";
        String linked = "http://www.ilmkidunya.com/scholarships/apply/fulbright.html";
        web screen = open(web.class, "web", page);
        WebView view = screen.findViewById(R.id.web_link);
        ShadowWebView engine = shadowOf(view);
        View header = screen.findViewById(R.id.linlaHeaderProgress_addw);

        assertEquals(page, engine.getLastLoadedUrl());
        assertEquals(View.VISIBLE, header.getVisibility());
        engine.getWebViewClient().onPageFinished(view, page);
        assertEquals(View.GONE, header.getVisibility());

        assertFalse(engine.getWebViewClient().shouldOverrideUrlLoading(view, linked)); // a link opens in this view
        // Putting the link into history makes it the current page, so the reload below shows that
        // refresh follows history and not the extra.
        engine.pushEntryToHistory(linked);
        SwipeRefreshLayout refresh = screen.findViewById(R.id.refresh_layout2);
        pull(refresh);
        assertEquals(linked, engine.getLastLoadedUrl());
        engine.getWebViewClient().onPageFinished(view, linked);
        // The refresh started by pull ends only here, in onPageFinished.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void pullBeforeTheFirstPageHasLoadedStillHidesTheHeader() throws Exception {
        String page = "http://www.ilmkidunya.com/scholarships/apply/chevening.html";
        web screen = open(web.class, "web", page);
        WebView view = screen.findViewById(R.id.web_link);
        View header = screen.findViewById(R.id.linlaHeaderProgress_addw);

        // The refresh comes before any page has finished, yet the header must still go when the
        // first one does.
        pull(screen.findViewById(R.id.refresh_layout2));
        shadowOf(view).getWebViewClient().onPageFinished(view, page);
        assertEquals(View.GONE, header.getVisibility());
    }

    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        // setRefreshing alone does not call the listener, so pull reads the support library's
        // private mListener field and calls onRefresh itself; a rename of that field would make
        // this throw NoSuchFieldException.
        refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }
}
