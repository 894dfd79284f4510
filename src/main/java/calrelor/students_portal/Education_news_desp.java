/*
 * Shows one news article. The title comes from the "head" extra, and the body text and a header
 * image are scraped from the page whose path comes in the "link" extra; a share button sends the
 * article on. onCreate sets up the ads, hides share, shows the progress header and starts
 * News_DespTask. That task fetches the page with GET in the background, then on the UI thread
 * parses it, fills the image and text and only then reveals share. The share handler reads the
 * head_rec and receiver fields set along that path. Back and Up step the preference counter that
 * the other screens here also use, loading an interstitial on every fifth step.
 */
package calrelor.students_portal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.util.EntityUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Education_news_desp extends AppCompatActivity {

    TextView  desp_txt,head_txt;

    /**
     * head_rec is the title from the intent, receiver the scraped body and source the chosen image
     * src; the share text is built from the first two.
     */
    String head_rec,receiver,source;

    LinearLayout layout;

    Button share;

    ImageView imgheader;

    Toolbar toolbar,toolbar_back;

    Typeface typeface;

    /**
     * link is the path from the intent; received_link is the full URL built from it.
     */
    String img_receiver,link,received_link;

    DisplayMetrics display;

    AdView adView;
    SharedPreferences preferences_main;
    SharedPreferences.Editor editor;

    private RelativeLayout adViewContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_news_desp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        adViewContainer = findViewById(R.id.adViewContainer_education_news_desp);
        // The banner is created in code and placed in the layout's empty container; onDestroy
        // releases it.
        adView = new AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        adViewContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_as_id));
        // Only onAdLoaded acts, showing the ad as soon as it arrives, so loadAd on the fifth exit
        // is all it takes to display it.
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




        share=findViewById(R.id.share);
        // Hidden until the article loads, so share cannot run before receiver has been set.
        share.setVisibility(View.GONE);

        // Educational_news puts the clicked heading text here.
        head_rec=getIntent().getStringExtra("head");

        setTitle(head_rec);

        layout = findViewById(R.id.linlaHeaderProgress_eucation);
        layout.setVisibility(View.VISIBLE);

        desp_txt=findViewById(R.id.textView2_desp);

        imgheader=findViewById(R.id.edu_desp_imageView2);

        link = getIntent().getStringExtra("link");
        received_link = "http://www.ilmkidunya.com"+link;

        // Fetch and parse happen in News_DespTask; the views above must already be looked up,
        // since onPostExecute writes to them.
        new News_DespTask().execute(received_link);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


        // Same file and key as the other screens here, so their exits all count together.
        preferences_main  = getSharedPreferences("mypref", MODE_PRIVATE);
        editor            = preferences_main.edit();

        // With no stored value the count starts at 0. A stored 4 becomes 5, resets to 0 and loads
        // the ad; a stored 1 is saved as 2.
        int time = preferences_main.getInt("add_show",0);
        time++;

        // every fifth back press loads an interstitial, which shows itself once loaded
        if(time == 5){
            time=0;

            interstitialAd.loadAd();

            editor.putInt("add_show",time);
            editor.commit();

        }else{

            editor.putInt("add_show",time);
            editor.commit();

        }
    }

    private void showInterstitial() {
        // show runs only on a loaded ad; from onAdLoaded that is always the case.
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
     * Assigned in onCreate before any exit handler can use it.
     */
    private InterstitialAd interstitialAd;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {


            // Up counts exactly like Back, then finish closes the screen.
            preferences_main  = getSharedPreferences("mypref", MODE_PRIVATE);
            editor            = preferences_main.edit();

            int time = preferences_main.getInt("add_show",0);
            time++;

            if(time == 5){
                time=0;

                interstitialAd.loadAd();

                editor.putInt("add_show",time);
                editor.commit();

            }else{

                editor.putInt("add_show",time);
                editor.commit();

            }



            finish();

        }
        return super.onOptionsItemSelected(item);
    }


    private class News_DespTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... params) {


            // Worker-thread fetch; the body, or "" on failure, goes to onPostExecute.
            return GET(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {

            // If the download fails, s is "" and both selections below come back empty: with no
            // details the screen says so and closes.
            Document dc = Jsoup.parse(s);



            // The details container decides whether the page is usable; the image, matched by id,
            // is optional.
            Elements El_Detail = dc.select(".section-details-container");
            Elements El_IMG = dc.select("#ContentPlaceHolder1_img_news");
            if(El_Detail.isEmpty())
            {
                Toast.makeText(Education_news_desp.this, "Please Check Your Internet Connection !", Toast.LENGTH_LONG).show();
                finish();
                // Returning here keeps the rest of the method from filling views on a screen that
                // is closing.
                return;
            }


            // If several images match, the last src is kept because each pass overwrites source.
            for(Element e:El_IMG)
            {
                source = e.attr("src");

            }


            // Text from all matched detail containers is joined into a single string.
            receiver=El_Detail.text();


            // A missing or empty src falls back to a bundled drawable; otherwise the src is
            // treated as a path below the site root.
            if(source != null && !source.equals(""))
            {

                Picasso.with(Education_news_desp.this).load("http://www.ilmkidunya.com/"+source).into(imgheader);
            }
            else
                imgheader.setImageResource(R.drawable.example);

            // The progress header goes and share appears only after the content is in place.
            layout.setVisibility(View.GONE);
            share.setVisibility(View.VISIBLE);

            desp_txt.setText(receiver);




            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Built from the running package name, so it points at whichever app id is
                    // installed.
                    String playStoreLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    // Shared text: the title, a blank line, the body, a source line, then the
                    // store link.
                    String share_link = head_rec + "\n\n" + receiver+"\n\nSource: Ilmkidunya\n\n"+playStoreLink;

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, share_link);
                    // The chooser lets the user pick the receiving app each time.
                    startActivity(Intent.createChooser(sendIntent,"Share News"));


                }
            });




        }

    }




    /**
     * Blocking GET that returns the body as text, or an empty string after any exception; the
     * caller must keep it off the UI thread.
     */
    public String GET(String param) {

        String result = "";

        try {

            // create HttpClient
            HttpClient httpclient = new DefaultHttpClient();

            // make GET request to the given URL
            HttpResponse httpResponse = httpclient.execute(new HttpGet(param));



            result = EntityUtils.toString(httpResponse.getEntity());
            httpclient.getConnectionManager().shutdown();

        } catch (Exception e) {

            // String.valueOf turns a null message into the text "null".
            Log.d("InputStream : ", String.valueOf(e.getLocalizedMessage()));

        }

        return result;


    }

}
