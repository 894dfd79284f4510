/*
 * Downloads the page named by the "text_link" extra, extracts the text of the
 * .body-row.lrg-mrgn-top elements and shows it under the title from the "text_title" extra.
 * DetailDownloader fetches the page with GET off the main thread. Its onPostExecute fills the text
 * view, hides the progress header and reveals a share button. That button sends the title, the
 * text, a source line and the app's store address as plain text. Every fifth exit, counted in the
 * shared "mypref" counter, loads an interstitial that the listener shows once loaded.
 */
package calrelor.students_portal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.util.EntityUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class Study_abroad_desp extends AppCompatActivity {
    TextView text_detail;
    LinearLayout layout;
    Button share;
    /**
     * text_D and title_D are kept as fields so the share click can build its message after the
     * download has finished.
     */
    String text_D;
    String title_D;
    private RelativeLayout adViewContainer;
    AdView adView;
    private InterstitialAd interstitialAd;
    SharedPreferences preferences_main;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_abroad_desp);

        share=findViewById(R.id.share_scop);
        layout=findViewById(R.id.linlaHeaderProgress_study_desp);
        // The progress header stays visible until onPostExecute has set the text.
        layout.setVisibility(View.VISIBLE);

        text_detail=findViewById(R.id.desp_Studyabroad);
        // The title extra is used both for the screen title and as the first part of the shared
        // message.
        title_D=getIntent().getStringExtra("text_title");
        setTitle(title_D);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String link=getIntent().getStringExtra("text_link");

        adViewContainer = findViewById(R.id.adViewContainer_activity_study_abroad_desp);
        adView = new AdView(Study_abroad_desp.this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
        adViewContainer.addView(adView);
        adView.loadAd();

        // Instantiate an InterstitialAd object
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_as_id));

        // Show the interstitial as soon as it has loaded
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
        // The download starts last, after every view it writes to has been looked up.
        new DetailDownloader().execute(link);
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
    @Override
    public void onBackPressed() {
        // The default back handling closes the screen; the counter update below runs after it.
        super.onBackPressed();

        preferences_main=this.getSharedPreferences("mypref",MODE_PRIVATE);
        editor = preferences_main.edit();
        // For example, a stored 4 becomes 5, loads the interstitial and is saved as 0; any other
        // value is stored one higher.
        int count = preferences_main.getInt("add_show", 0);
        count++;

        if (count == 5){
            interstitialAd.loadAd();
            count =0;
            editor.putInt("add_show",count);
            editor.commit();
        }else {
            editor.putInt("add_show",count);
            editor.commit();
        }
    }
    /**
     * This is a blocking fetch that returns the response body. On any exception it logs the
     * message and returns the initial empty result, so it must run off the main thread.
     */
    public String GET(String url) {
        String result = "";
        try {

            // Create new HttpClient
            HttpClient httpclient = new DefaultHttpClient();
            // Make GET request to the given URL
            HttpResponse httpResponse = httpclient.execute(new HttpGet(url));
            result = EntityUtils.toString(httpResponse.getEntity());
            httpclient.getConnectionManager().shutdown();


        } catch (Exception e) {
            // When Error

            Log.d("InputStream : ", String.valueOf(e.getLocalizedMessage()));
        }

        return result;
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        int count;
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            preferences_main=this.getSharedPreferences("mypref",MODE_PRIVATE);
            editor = preferences_main.edit();

            count = preferences_main.getInt("add_show", 0);
            count++;

            // Up uses the same five-exit rule as back and then finishes explicitly.
            if (count == 5){
                interstitialAd.loadAd();
                count =0;
                editor.putInt("add_show",count);
                editor.commit();
            }else {
                editor.putInt("add_show",count);
                editor.commit();
            }
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private class DetailDownloader extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... arguments) {
            return GET(arguments[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Elements.text() joins the text of all matching elements with spaces; if nothing
            // matches, or the download failed, the screen says so and closes.
            Document dc = Jsoup.parse(s);
            Elements details = dc.select(".body-row.lrg-mrgn-top");
            if(details.isEmpty())
            {
                Toast.makeText(Study_abroad_desp.this, "Please Check Your Internet Connection !", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            text_D=details.text();
            text_detail.setText(text_D);
            layout.setVisibility(View.GONE);
            // The share button appears only after the text is set, so the message always carries
            // the downloaded text.
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The store address is built from the package name at run time, so it follows
                    // the installed app.
                    String playStoreLink="https://play.google.com/store/apps/details?id="+getPackageName();
                    // The message parts are separated by blank lines, in the order title, text,
                    // source line and store address.
                    String share_link = title_D + "\n\n"+text_D+"\n\n"+ "Source: Ilmkidunya"+"\n\n" + playStoreLink;
                    Intent intent=new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT,share_link );
                    // The chooser lets the user pick the receiving app each time rather than using
                    // a default.
                    startActivity(Intent.createChooser(intent,"Share News"));
                }
            });

        }
    }
}
