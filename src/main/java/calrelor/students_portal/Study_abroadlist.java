/*
 * Shows a list of links scraped from a web page whose address arrives in the launching Intent, and
 * opens a detail screen for the tapped entry. onCreate starts a LinkDownloader, which fetches the
 * HTML off the main thread through GET. Back on the UI thread, it parses the HTML with Jsoup and
 * fills two parallel lists of titles and links. A GrideAdapter then renders the titles. Back and
 * Up presses share an "add_show" counter in the "mypref" preferences with other screens; every
 * fifth press loads an interstitial, which the ad listener shows as soon as it is ready.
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

public class Study_abroadlist extends AppCompatActivity {
    /**
     * Titles and links are appended together from the same anchor in onPostExecute, so index i in
     * both lists describes one row; the item click handler depends on that pairing.
     */
    public ArrayList<String> arrayList_title;
    public ArrayList <String> arrayList_link;
    ListView lv;
    String name_link;
    private RelativeLayout adViewContainer;
    LinearLayout layout;
    GrideAdapter adapter;
    AdView adView;
    SharedPreferences preferences_main ;
    SharedPreferences.Editor editor ;
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_abroadlist);

        // "contentname" only becomes the screen title; the page actually scraped comes from the
        // "contentLink" extra read further down.
        name_link = getIntent().getStringExtra("contentname");
        setTitle(name_link);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        layout = findViewById(R.id.linlaHeaderProgress_abroadlist ) ;
        // The progress header stays visible until GrideAdapter.getView draws the first row and
        // hides it.
        layout.setVisibility(View.VISIBLE);

        //banner ad
        adViewContainer = findViewById(R.id.adViewContainer_activity_study_abroadlist);
        adView = new AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
        adViewContainer.addView(adView);
        adView.loadAd();
        //interstitial ads
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_as_id));
        // Only onAdLoaded does anything, showing the ad right away; loading is triggered solely by
        // the fifth Back or Up press in the counter logic below.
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
        lv = findViewById(R.id.study_abroad_list_listView2);
        arrayList_title = new ArrayList<String>();
        arrayList_link = new ArrayList<String>();

        String link = getIntent().getStringExtra("contentLink");

        // The download runs in the background, and the lists are filled and the adapter attached
        // only in onPostExecute. Until then the list has no adapter and a tap cannot reach the
        // click handler.
        new LinkDownloader().execute(link);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same position indexes both lists, so the detail screen receives a title and
                // its matching href as "text_title" and "text_link".
                Intent intent = new Intent(Study_abroadlist.this,Study_abroad_desp.class);
                intent.putExtra("text_title",arrayList_title.get(position));
                intent.putExtra("text_link",arrayList_link.get(position));
                startActivity(intent);
            }
        });

    }
    // Add Ads

    private void showInterstitial() {
        // show() is reached only after the SDK reports a finished load, so calling this before
        // loadAd has completed does nothing.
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
        preferences_main = getSharedPreferences("mypref",MODE_PRIVATE);
        editor = preferences_main.edit();

        // The count persists across launches and is shared with every screen using the same
        // preference file and key. For example, a stored 4 becomes 5, triggers loadAd and is saved
        // as 0, while a stored 2 is simply saved as 3.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The Up arrow enabled in onCreate runs the same fifth-press counter as Back, then
            // finishes the activity; other menu ids skip straight to the superclass.
            case android.R.id.home:
                preferences_main = getSharedPreferences("mypref",MODE_PRIVATE);
                editor = preferences_main.edit();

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
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public class GrideAdapter extends ArrayAdapter {

        public GrideAdapter(Context context, int resource, ArrayList<String> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on every call and convertView is not reused; the text comes
            // from arrayList_title rather than from the adapter's item.
            View v = getLayoutInflater().inflate(R.layout.row_custom_lv,parent,false);
            TextView txt = v.findViewById(R.id.Scoler_textView1);
            txt.setText(arrayList_title.get(position));
            // The first row drawn hides the progress header; with an empty result list the screen
            // closes instead.
            layout.setVisibility(View.GONE);
            return v;
        }

    }

    /**
     * The request is blocking, so it must run off the main thread, as LinkDownloader does. Any
     * exception is only logged, and the method returns an empty string; the selector then finds no
     * anchors and the screen says so and closes.
     */
    public String GET(String url){
        String result = "";
        try {

            // create HttpClient
            HttpClient httpclient = new DefaultHttpClient();

            // make GET request to the given URL
            HttpResponse httpResponse = httpclient.execute(new HttpGet(url));

            // receive response as string
            result = EntityUtils.toString(httpResponse.getEntity());
            httpclient.getConnectionManager().shutdown();

        } catch (Exception e) {
            Log.d("InputStream : ", String.valueOf(e.getLocalizedMessage()));
        }

        return result;
    }



    private class LinkDownloader extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the "contentLink" value passed to execute in onCreate.
            return GET(params[0]);
        }

        @Override
        protected void onPostExecute(String html) {
            super.onPostExecute(html);
            Document doc= Jsoup.parse(html);
            // This matches anchors nested inside ".body-row.lrg-mrgn-top" elements that lie under
            // ".left-culm". The href is stored as written in the page, so it may be relative.
            Elements elements = doc.select(".left-culm .body-row.lrg-mrgn-top a");
            for (Element el: elements){
                String link = el.attr("href");
                String title = el.text();
                arrayList_title.add(title);
                arrayList_link.add(link);
            }

            Log.d("CALRELOR_PK : ", arrayList_title.toString());
            Log.d("CALRELOR_PK : ", arrayList_link.toString());

            Log.d("CALRELOR_PK : ", String.valueOf(arrayList_title.size()));
            Log.d("CALRELOR_PK : ", String.valueOf(arrayList_link.size()));

            // No articles means the download failed or gave nothing to show: the screen says so
            // and closes.
            if(arrayList_title.size() == 0)
            {
                Toast.makeText(Study_abroadlist.this, "Please Check Your Internet Connection !", Toast.LENGTH_LONG).show();
                finish();
            }
            // The adapter is built only after both lists are complete, so the adapter and the
            // click handler see the same number of rows.
            adapter = new GrideAdapter(Study_abroadlist.this, R.layout.row_custom_lv, arrayList_title);
            lv.setAdapter(adapter);
        }
    }
}
