/*
 * Shows one scholarship's text and picture, with a button that opens its full page. onCreate
 * builds the page URL from the "link" extra and the image URL from the "img" extra, both on the
 * same site, then runs DespTask. In DespTask, getContents downloads the page as text in the
 * background, and onPostExecute parses it with Jsoup, fills the text view, wires the button to the
 * first matching link and loads the picture with Picasso. Leaving by back or by the up arrow adds
 * one to the shared "add_show" exit counter, and every fifth exit requests an interstitial that
 * shows itself once loaded.
 */
package calrelor.students_portal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class Scolarship_details extends AppCompatActivity {

    ImageView img;
    Button dtl_btn;
    String head;
    TextView tv;
    String received_link;
    LinearLayout layout;
    private InterstitialAd interstitialAd;
    AdView adView;
    SharedPreferences.Editor editor;
    SharedPreferences preferences_main;
    String Desp;
    String link;
    String loadimg;
    /**
     * Full image URL, built once in onCreate and read by DespTask when the page arrives.
     */
    String merg;
    Typeface typeface;
    private RelativeLayout adViewContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scolarship_details);
        dtl_btn=findViewById(R.id.detail);
        img=findViewById(R.id.Scop_imageView);
        layout=findViewById(R.id.linlaHeaderProgress_scolar);
        layout.setVisibility(View.VISIBLE);
        tv=findViewById(R.id.desp_scolar);
        link = getIntent().getStringExtra("link");
        head = getIntent().getStringExtra("head");
        setTitle(head);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adViewContainer = findViewById(R.id.adViewContainer_activity_scolarship_details); // Facebook Banner Ad
        adView = new AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
        adViewContainer.addView(adView);
        adView.loadAd();
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_as_id));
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
        loadimg=getIntent().getStringExtra("img");
        // The "img" path gets a slash before it, but the page link below is joined without one, so
        // "link" must begin with "/" to form a valid URL.
        merg="http://www.ilmkidunya.com/"+loadimg;
        setTitle(head);
        received_link="http://www.ilmkidunya.com"+link;
        new DespTask().execute(received_link);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        preferences_main =getSharedPreferences("mypref", Context.MODE_PRIVATE);
        editor = preferences_main.edit();
        int show_add=preferences_main.getInt("add_show",0);
        show_add=show_add+1;
        // For example, a stored 4 becomes 5, so the ad loads and 0 is saved; any other count is
        // saved one higher.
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
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow counts as an exit just as back does and closes the screen; the counter code
        // repeats onBackPressed, so a change to one must go in both. Other item ids fall through
        // to the superclass.
        if (id == android.R.id.home) {
            preferences_main =getSharedPreferences("mypref", Context.MODE_PRIVATE);
            editor = preferences_main.edit();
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
            finish();
        }


        return super.onOptionsItemSelected(item);

    }
    /**
     * Downloads the page on a background thread and builds the screen on the UI thread; it reads
     * merg, tv, dtl_btn and layout, all set in onCreate before execute.
     */
    private class DespTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            return getContents(strings[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            // On a network failure getContents returns "", so the parse yields no elements. The
            // screen then says so and closes, and the button is never shown.
            Document dc= Jsoup.parse(s);
            // Two selectors: every paragraph in the details container supplies the text, and only
            // anchors in its direct child paragraphs supply the button link. text() joins all
            // paragraph texts with spaces.
            Elements El_Detail=dc.select(".section-details-container p");
            Elements El_link=dc.select(".section-details-container>p>a");
            if(El_Detail.isEmpty())
            {
                Toast.makeText(Scolarship_details.this, "Please Check Your Internet Connection !", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            Desp=El_Detail.text();
            // attr gives the href of the first matching anchor that has one, or "" when there is
            // none; the value is final so the click listener can capture it.
            final String temp_address=El_link.attr("href");
            tv.setText(Desp);
            dtl_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i =new Intent(Scolarship_details.this,web.class);
                    i.putExtra("web",temp_address);
                    startActivity(i);

                }
            });
            // Picasso loads asynchronously, so the text and button can appear before the picture
            // does.
            Picasso.with(Scolarship_details.this).load(merg).into(img);
            dtl_btn.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);

        }
    }
    /**
     * Returns the whole page body as one string, or "" when the URL is malformed or any IO step
     * fails, which DespTask reads as a lost connection. It is static and uses no activity state,
     * so it can run on the background thread.
     */
    public static String getContents(String a){

        URL myPage = null;
        String content ="";
        try {
            myPage = new URL(a);
            URLConnection conn = myPage.openConnection();


            InputStream in = conn.getInputStream();

            content = convertStreamToString(in);

        } catch (MalformedURLException e) {

        } catch (IOException e) {

        }
        return content;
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
     * Reads the stream as UTF-8 line by line and rejoins the lines with "\n", so every line, the
     * last included, ends with "\n". The stream is closed in every case; a read error is rethrown,
     * so getContents keeps its "" result.
     */
    private static String convertStreamToString(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }

        } catch (IOException e) {
            // A read that breaks off is a failed download, not a shorter page.
            e.printStackTrace();
            throw e;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
