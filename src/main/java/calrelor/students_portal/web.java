/*
 * Displays a web page whose URL arrives as the "web" Intent extra, with a banner ad,
 * pull-to-refresh and the shared fifth-press interstitial counter. onCreate configures the WebView
 * and installs a client that hides the loading header when the first page finishes. A swipe
 * reloads whatever page is currently shown. Before that reload, the client is first swapped to
 * MyBrowser and then to a client whose only job is stopping the refresh spinner. Back presses
 * update the "add_show" counter in "mypref" that other screens share, loading an interstitial on
 * every fifth press.
 */
package calrelor.students_portal;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class web extends AppCompatActivity {
    WebView wv ;
    SwipeRefreshLayout refreshLayout ;
    String received_link;
    LinearLayout layout;
    SharedPreferences preferences_main ;
    SharedPreferences.Editor editor ;
    private RelativeLayout adViewContainer;
    AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * A single MyBrowser instance is created with the activity and reinstalled on every refresh.
     */
    MyBrowser myBrowser = new MyBrowser();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // The extra is passed unchanged to loadUrl, so it must hold a full URL.
        received_link = getIntent().getStringExtra("web");
        layout = findViewById(R.id.linlaHeaderProgress_addw);
        layout.setVisibility(View.VISIBLE);
        //web intitiallisation
        refreshLayout = findViewById(R.id.refresh_layout2);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        wv = findViewById(R.id.web_link);

        //banner ad
        adViewContainer = findViewById(R.id.adViewContainer_web);
        adView = new AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
        adViewContainer.addView(adView);
        adView.loadAd();
        //interstitial ads
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_as_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                showInterstitial();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        wv.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript is switched on for every load, including the pages reached by refresh.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv.getSettings().setBuiltInZoomControls(true);//for zooming view
        // This first client only hides the loading header; it is replaced on the first refresh,
        // whose client hides the header too, as the first page may not have finished by then.
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                layout.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

        });
        wv.loadUrl(received_link);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                wv.setWebViewClient(myBrowser);
                wv.getSettings().setLoadsImagesAutomatically(true);
                wv.getSettings().setJavaScriptEnabled(true);
                wv.getSettings().setBuiltInZoomControls(true);
                // getUrl returns the page currently displayed, so a refresh after navigating
                // inside the WebView reloads that page, not the original extra.
                final String webUrl = wv.getUrl();
                wv.loadUrl(webUrl);
                // The client set here replaces MyBrowser straight after the reload starts; its
                // onPageFinished clears the swipe spinner, which would otherwise keep spinning.
                wv.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);

                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        layout.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        super.onPageFinished(view, url);
                    }

                });
            }
        });

    }
    // Add Ads
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        preferences_main = getSharedPreferences("mypref",MODE_PRIVATE);
        editor = preferences_main.edit();

        // Same shared counter as the other screens. For example, a stored 4 becomes 5, triggers
        // loadAd and is reset to 0; other values are saved incremented.
        int count = preferences_main.getInt("add_show",0);
        count++;

        if(count ==5)
        {
            interstitialAd.loadAd();
            count=0;
            editor.putInt("add_show",count);
            editor.commit();
        }
        else
        {

            editor.putInt("add_show",count);
            editor.commit();
        }
    }
    private void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
    @Override
    protected void onDestroy() {
        // Only the banner: the fifth exit's interstitial still loads as the screen closes.
        adView.destroy();
        super.onDestroy();
    }



    /**
     * Returning true after loading the URL into the same view keeps clicked links inside this
     * WebView instead of handing them to another app.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
