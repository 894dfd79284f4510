/*
 * Lists education news headings scraped from a web page, each with a thumbnail, and opens the
 * clicked one in Education_news_desp. onCreate sets up the ads and the progress header, creates
 * the three lists and starts AdmisionAsyncTask. Its background step fetches the page through GET.
 * Its UI-thread step parses the HTML, fills name, links and img_links heading by heading, hides
 * the progress header and installs Admision_adapter over name. A click sends the heading and its
 * link as the "head" and "link" extras. Back and Up share the preference counter used by the other
 * screens here, and every fifth step loads an interstitial that shows itself once loaded.
 */
package calrelor.students_portal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Educational_news extends AppCompatActivity {

    ListView lv;
    Admision_adapter adapter;
    /**
     * Heading texts; this list also backs the adapter.
     */
    ArrayList<String> name;
    /**
     * These are filled heading by heading: each heading's first anchor, and the image of its own
     * .culm3-box (null where it has none), so a given position matches across all three lists.
     */
    ArrayList<String> links,img_links;

    /**
     * Progress header shown from onCreate until the download has been parsed.
     */
    LinearLayout layout;

    AdView adView;
    SharedPreferences preferences_main;
    SharedPreferences.Editor editor;

    private RelativeLayout adViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_educational_news);

        setTitle("News");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        layout = findViewById(R.id.linlaHeaderProgress);
        layout.setVisibility(View.VISIBLE);


        adViewContainer = findViewById(R.id.adViewContainer_education_news);
        // The banner is added in code to the layout's empty container and released in onDestroy.
        adView = new AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        adViewContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_as_id));
        // onAdLoaded is the only callback that acts: it shows the ad as soon as loading finishes.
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




        lv = findViewById(R.id.edu_listView);
        // All three lists are created before the task starts, because onPostExecute appends to
        // them and the click handler reads them.
        name = new ArrayList<>();
        links = new ArrayList<>();
        img_links = new ArrayList<>();

        // Runs the fetch off the main thread; parsing happens back on the UI thread.
        new AdmisionAsyncTask().execute("http://www.ilmkidunya.com/edunews/");


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(Educational_news.this,Education_news_desp.class);

                // One position indexes links and name alike; the link is a path that
                // Education_news_desp prefixes with the site root.
                intent.putExtra("link",links.get(position));
                intent.putExtra("head",name.get(position));

                startActivity(intent);

            }
        });


    }
    private void showInterstitial() {
        // Shows only a loaded ad, which is always the case when called from onAdLoaded.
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
     * Assigned in onCreate, before any exit handler calls loadAd.
     */
    private InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Same preference file and key as the other screens here, so exits from any of them add to
        // one count.
        preferences_main  = getSharedPreferences("mypref", MODE_PRIVATE);
        editor            = preferences_main.edit();

        // An absent key counts as 0. A stored 4 reaches 5, is reset to 0 and starts a load; a
        // stored 3 is saved as 4.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {



            // Up follows the same counting as Back, then finish closes the screen.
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


    /**
     * Blocking GET that returns the body as text, or an empty string after any exception;
     * AdmisionAsyncTask calls it on its worker thread.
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

    /**
     * Adapter over the name list; each row shows the heading text and the thumbnail at the same
     * position.
     */
    public class Admision_adapter extends ArrayAdapter{

        public Admision_adapter(Context context, int resource, ArrayList<String> title) {
            super(context, resource,title);

        }



        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            // A fresh row is inflated on every call, so convertView is not used.
            View view=getLayoutInflater().inflate(R.layout.custom_lv_with_image, parent, false);


            TextView tv=view.findViewById(R.id.edu_textView1);
            ImageView img = view.findViewById(R.id.edu_imageView);

            tv.setText(name.get(position));


            // img_links has an entry for every name; a null one loads no image.
            Picasso.with(Educational_news.this).load(img_links.get(position)).into(img);


            return view;
        }
    }

    private class AdmisionAsyncTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... params) {


            // The page text, or "" on failure, goes to onPostExecute.
            return GET(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


            // An empty string parses to a document with no headings, which leads to the empty-list
            // path below.
            Document dc = Jsoup.parse(s);


            // Each heading's anchor and image are looked up from the heading itself, so the list
            // positions line up.
            Elements El_Title = dc.select(".left-culm .culm3-heading");

            // Heading text becomes the row label.
            for (Element temp_title : El_Title) {
                name.add(temp_title.text());
            }
            for (Element e : El_Title) {
                // select("a").attr gives the href of the first anchor in the heading that has one,
                // or an empty string when none does.
                links.add(e.select("a").attr("href"));
            }
            for (Element e : El_Title) {
                // closest climbs from the heading to its enclosing .culm3-box, and selectFirst
                // takes the first image under that box's image container, so each thumbnail
                // belongs to its own heading.
                Element temp_img = e.closest(".culm3-box").selectFirst(".culm3-box-imgbox img");
                img_links.add(temp_img == null ? null : temp_img.attr("src"));
            }


            // No headings means the fetch failed or the page had nothing to show: the user is
            // told, and the screen closes.
            if(name.size() == 0)
            {
                Toast.makeText(Educational_news.this, "Please Check Your Internet Connection !", Toast.LENGTH_LONG).show();
                finish();
            }

            // Hidden here rather than in getView, so the header also disappears when there are no
            // rows.
            layout.setVisibility(View.GONE);

            // The name list itself backs the adapter, and getView reads img_links at the same
            // position.
            adapter = new Admision_adapter(Educational_news.this,R.layout.custom_lv_with_image,name);
            lv.setAdapter(adapter);


        }

    }
}
