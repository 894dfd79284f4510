/*
 * Downloads the page named by the study_abroad_url resource, pulls up to six titles and their
 * links from it, and lists the titles. A tap opens Study_abroadlist with the chosen link and
 * title. GET runs in LinkDownloader's background step, and onPostExecute parses the HTML with
 * Jsoup, fills the two parallel lists and only then sets the adapter. A progress header stays
 * visible until a row is drawn; with no titles the screen closes instead. A banner loads on
 * creation, and every fifth exit, counted under "add_show" in "mypref", loads an interstitial.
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

public class Study_Home extends AppCompatActivity {
    /**
     * These parallel lists are filled in onPostExecute; the title at index i is meant to name the
     * page at index i of the link list.
     */
    public ArrayList<String> arrayList_link;
    public ArrayList<String> arrayList_title;
    ListView lv;
    LinearLayout layout;
    GrideAdapter adapter;
    private InterstitialAd interstitialAd;
    private RelativeLayout adViewContainer;
    AdView adView;

    SharedPreferences preferences_main;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study__home);

        setTitle("Study Abroad");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The progress header shows while the download runs; GrideAdapter hides it when it draws a
        // row.
        layout=findViewById(R.id.linlaHeaderProgress_abroad);
        layout.setVisibility(View.VISIBLE);

        adViewContainer = findViewById(R.id.adViewContainer_activity_study_home);
        adView = new AdView(Study_Home.this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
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
        lv=findViewById(R.id.Study_home);
        arrayList_title=new ArrayList<>();
        arrayList_link=new ArrayList<>();
        // The task runs asynchronously, so the lists stay empty and no adapter is set until
        // onPostExecute.
        new LinkDownloader().execute(getString(R.string.study_abroad_url));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent=new Intent(Study_Home.this,Study_abroadlist.class);
                // The click position indexes both lists, which were filled before the adapter was
                // set.
                intent.putExtra("contentLink",arrayList_link.get(position));
                intent.putExtra("contentname",arrayList_title.get(position));
                startActivity(intent);
            }
        });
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
        // No finish call follows here because super.onBackPressed already closes the screen.
        super.onBackPressed();

        preferences_main=this.getSharedPreferences("mypref",MODE_PRIVATE);
        editor = preferences_main.edit();
        // This follows the same counter rule as the other screens: a stored 4 becomes 5, loads the
        // interstitial and is saved as 0.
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
    public class GrideAdapter extends ArrayAdapter
    {

        public GrideAdapter(Context context, int resource, ArrayList<String> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view=getLayoutInflater().inflate(R.layout.row_custom_lv,parent,false);
            TextView text=view.findViewById(R.id.Scoler_textView1);
            text.setText(arrayList_title.get(position));
            // The header is hidden on the first row drawn. When there are no rows, the screen
            // closes instead.
            layout.setVisibility(View.GONE);

            return view;
        }
    }
    /**
     * Fetches the URL with a blocking GET and returns the response body as a string, so it must
     * run off the main thread. On any exception it logs the message and returns the initial empty
     * result.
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

    private class LinkDownloader extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... arguments) {
            // Only the first argument is used as the URL.
            return GET(arguments[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // A failed download parses to a document with no matching elements, which leaves both
            // lists empty.
            Document dc = Jsoup.parse(s);
            // links selects the anchors directly under list items inside .grnbox, and links_t
            // selects those items themselves, whose text becomes the titles; an item with no such
            // anchor is skipped by both, so titles and links stay in step.
            Elements links = dc.select(".grnbox ul li > a");
            Elements links_t = dc.select(".grnbox ul li:has(> a)");

            // Only the first six entries are used
            int count=0;
            int counter_main=0;
            for (Element el : links_t) {
                // count <= 5 keeps indexes 0 to 5, the first six items; later items are still
                // counted but skipped.
                if (count <=5) {
                    arrayList_title.add(el.text());
                }

                count++;
            }




            for (Element el : links) {

                // The same six-entry limit applies to links as to titles. Each href is treated as a
                // site-relative path and appended to the base address, e.g. "/x.aspx" becomes the
                // base followed by "/x.aspx".
                if (counter_main <=5){

                    arrayList_link.add("http://www.ilmkidunya.com" + el.attr("href"));
                }

                counter_main++;
            }

            // No titles means the download failed or gave nothing to show: the screen says so and
            // closes.
            if(arrayList_title.size()==0)
            {
                Toast.makeText(Study_Home.this, "Please Check Your Internet Connection !", Toast.LENGTH_LONG).show();
                finish();
            }
            // The adapter is built only after both lists are filled, so its row count equals the
            // number of titles kept.
            adapter=new GrideAdapter(Study_Home.this,R.layout.row_custom_lv,arrayList_title);
            lv.setAdapter(adapter);

        }
    }
}
