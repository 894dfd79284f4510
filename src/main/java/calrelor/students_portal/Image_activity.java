/*
 * Shows one remote image with zoom buttons and ads. onCreate reads the "link" extra, shows a
 * progress layout, hides the zoom controls and starts an ImageDownloader. Its background step
 * fetches and decodes the bitmap, and its result step puts the bitmap in the view, or closes the
 * screen when decoding gave null. The zoom buttons resize the view in 50px steps around its
 * centre. Each back press adds one to an exit counter kept in the "mypref" preferences, and every
 * fifth press requests an interstitial that the load callback then shows.
 */
package calrelor.students_portal;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

import java.io.InputStream;
import java.net.URL;

public class Image_activity extends AppCompatActivity {

    ImageView imageView;
    ZoomControls zoomControls;
    PinchApplyer applyer;
    LinearLayout layout;
    SharedPreferences.Editor editor;
    SharedPreferences preferences_main;
    private InterstitialAd interstitialAd;
    AdView adView;
    private RelativeLayout adViewContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_activity);
        zoomControls=findViewById(R.id.zoomControls_Datesheet);
        // Kept hidden while the image loads; onPostExecute makes the controls visible and hides
        // the progress layout.
        zoomControls.setVisibility(View.GONE);
        applyer=new PinchApplyer();
        layout=findViewById(R.id.linlaHeaderProgress_datesheet_pic);
        layout.setVisibility(View.VISIBLE);
        imageView=findViewById(R.id.Datesheet_imageView2);
        // The URL passed by the caller, handed unchanged to ImageDownloader below.
        String link=getIntent().getStringExtra("link");
        applyer.usingSimpleImage(imageView);
        adViewContainer = findViewById(R.id.adViewContainer_education_image_activity); // Facebook Banner Ad
        adView = new AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
        adViewContainer.addView(adView);
        adView.loadAd();
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_as_id));
        // Loading alone shows nothing: the ad appears only when onAdLoaded fires and calls
        // showInterstitial, and loadAd is called only from onBackPressed.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                showInterstitial();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }
        });
        // Runs the fetch off the main thread; the zoom listeners below are attached at once, but
        // their buttons stay hidden until the result arrives.
        new ImageDownloader().execute(link);

        zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int width=imageView.getWidth();
                int height=imageView.getHeight();
                // Each press shrinks the view by 50px in both dimensions, measured from its
                // current size. For example, 400x300 becomes 350x250. It stops before either side
                // would reach zero, which layout params read as "match" or "wrap" the parent.
                if(width<=50||height<=50)
                    return;
                RelativeLayout.LayoutParams params=new  RelativeLayout.LayoutParams(width-50,(height-50));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView.setLayoutParams(params);
            }
        });
        zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int width=imageView.getWidth();
                int height=imageView.getHeight();
                // Grows from the view's current measured size, not from any earlier params, so
                // 400x300 becomes 450x350; CENTER_IN_PARENT keeps the view centred as it grows.
                RelativeLayout.LayoutParams params=new  RelativeLayout.LayoutParams(width+50,(height+50));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView.setLayoutParams(params);
            }
        });
    }
    private void showInterstitial() {
        // Covers a call made before the ad has finished loading.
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
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The counter lives under "add_show" in "mypref", the same key the scholarship screens
        // use, so exits from all of them count together.
        preferences_main =getSharedPreferences("mypref", Context.MODE_PRIVATE);
        editor = preferences_main.edit();
        // Worked example: a stored 4 becomes 5, so the ad loads and 0 is saved; a stored 2 becomes
        // 3 and is saved as is.
        int show_add=preferences_main.getInt("add_show",0);
        show_add=show_add+1;
        if(show_add==5) {                          //every fifth time load the interstitial and reset the counter
            interstitialAd.loadAd();
            show_add=0;
            editor.putInt("add_show", show_add);
            editor.commit();
        }
        else {
            editor.putInt("add_show", show_add);
            editor.commit();
        }
    }

    /**
     * Fetches on a background thread and hands the bitmap to the UI thread; it reads the
     * activity's imageView, zoomControls and layout fields, so it must run after onCreate sets
     * them.
     */
    public class ImageDownloader extends AsyncTask<String, Void,Bitmap> {

        @Override
        protected Bitmap doInBackground(String... param) {
            return downloadBitmap(param[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A null result closes the screen with finish().
            if(result!=null)
                imageView.setImageBitmap(result);
            else
                finish();
                zoomControls.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
        }

        /**
         * Any failure, such as a bad URL, no network or a failed cast, is printed and yields null;
         * BitmapFactory also returns null for data it can't decode, so onPostExecute sees a single
         * null case for all of these.
         */
        private Bitmap downloadBitmap(String url) {
            Bitmap bitmap=null;
            try {
                InputStream in=(InputStream)new URL(url).getContent();
                bitmap= BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap;
        }
    }
}
