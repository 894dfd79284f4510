/*
 * Opens one listing page whose URL arrives as the "link" extra, takes the first matching image
 * address from its HTML and shows that picture, with zoom buttons and PinchApplyer attached to the
 * view. ImageDownloader fetches the page through GET and decodes the image off the main thread.
 * Its onPostExecute then sizes the view, sets the bitmap, shows the zoom controls and hides the
 * progress layout. A banner loads on open, and back presses feed the shared exit counter that
 * requests an interstitial every fifth time.
 */
package calrelor.students_portal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ZoomControls;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.InputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Addmision_pic extends AppCompatActivity {
    ImageView imageView;
    PinchApplyer applyer;
    Bitmap bitmap;
    LinearLayout layout;
    private RelativeLayout adViewContainer;
    ZoomControls zoomControls;
    AdView adView;
    SharedPreferences preferences_main;
    SharedPreferences.Editor editor;

    //Inter add
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmision_pic);
        zoomControls = findViewById(R.id.zoomControls_scop);


        //Banner Ad
        adViewContainer = findViewById(R.id.adViewContainer_admission_pic);

        adView = new AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
        adViewContainer.addView(adView);
        adView.loadAd();

        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_as_id));
        // Only onAdLoaded acts, showing the ad the moment a load requested by onBackPressed
        // completes.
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


        // The zoom buttons are hidden while loading; onPostExecute shows them whether or not a
        // picture was found.
        zoomControls.setVisibility(View.GONE);

        applyer = new PinchApplyer();
        layout = findViewById(R.id.linlaHeaderProgress_add);

        layout.setVisibility(View.VISIBLE);
        imageView = findViewById(R.id.add_desp_imageView2);
        applyer.usingSimpleImage(imageView);

        zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int h = imageView.getWidth();
                int v1 = imageView.getHeight();
                // Shrinks width and height by 50 each from their current size, e.g. 400x300
                // becomes 350x250, kept centred in the parent, and stops before either reaches 0.
                if (h <= 50 || v1 <= 50) {
                    return;
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(h - 50, v1 - 50);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView.setLayoutParams(layoutParams);

            }
        });

        zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int h = imageView.getWidth();
                int v1 = imageView.getHeight();
                // Each press grows both sides by 50 from the current measured size, e.g. 400x300
                // becomes 450x350, re-centred in the parent.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(h + 50, v1 + 50);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView.setLayoutParams(layoutParams);
            }
        });


        Intent intent = getIntent();
        // The page to scrape comes from the caller; Admission passes the URL of the tapped listing
        // here.
        String link = intent.getStringExtra("link");

        new ImageDownloader().execute(link);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


        preferences_main = getSharedPreferences("mypref", MODE_PRIVATE);
        editor = preferences_main.edit();
        // This is the same shared counter as on the other screens: a stored 4 becomes 5, requests
        // the interstitial and resets to 0; otherwise the incremented value is stored.
        int count = preferences_main.getInt("add_show", 0);//intialy 0
        count++;
        if (count == 5) {


            interstitialAd.loadAd();
            count = 0;
            //putting in the prefrence
            editor.putInt("add_show", count);
            editor.commit();

        } else {
            editor.putInt("add_show", count);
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
     * Returns the response body of a blocking HTTP GET as text, or an empty string when the
     * request or read throws; the exception is only logged. It blocks, so it is called from
     * ImageDownloader's background step.
     */
    public String GET(String url) {
        String result = "";
        try {
            HttpClient httpclient = new DefaultHttpClient();

            // make GET request to the given URL
            HttpResponse httpResponse = httpclient.execute(new HttpGet(url));

            result = EntityUtils.toString(httpResponse.getEntity());
            httpclient.getConnectionManager().shutdown();

        } catch (Exception e) {
            Log.d("InputStream : ", String.valueOf(e.getLocalizedMessage()));
        }

        return result;
    }

    public class ImageDownloader extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... strings) {

            // If GET fails, the empty page parses to a document with no match, and attr gives an
            // empty string. new URL then throws, the catch leaves bitmap null, and onPostExecute
            // skips the image.
            Document doc = Jsoup.parse(GET(strings[0]));
            // When several images match, Elements.attr returns the src of the first one that has
            // it.
            String path = doc.select(".col-lg-9 .ad-detail-img> img").attr("src");


            // bitmap is the activity's field, reset here on the worker thread before each decode.
            bitmap = null;
            try {
                InputStream in = (InputStream) new URL(path).getContent();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {

                int h = imageView.getWidth();
                int v = imageView.getHeight();
                // Shrinks the view by 100 on each side from its laid-out size before showing the
                // picture, e.g. 600x400 becomes 500x300, centred in the parent.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(h - 100, v - 100);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageBitmap(bitmap);
            }
            zoomControls.setVisibility(View.VISIBLE);
            // The progress layout shown in onCreate is hidden here on both success and failure.
            layout.setVisibility(View.GONE);

        }
    }
}
