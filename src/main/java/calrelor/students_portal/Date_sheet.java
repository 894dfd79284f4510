/*
 * Lists exam date sheets scraped from a web page and opens the chosen one in Date_Home. onCreate
 * sets up a banner and an interstitial, shows a progress header, creates the two lists and starts
 * LinkDownloader. Its background step fetches the page through GET, and its UI-thread step parses
 * the HTML, fills the title and link lists in the same order and gives the titles to GrideAdapter.
 * A click at position n passes the n-th link and title on. Back and Up both step a visit counter
 * kept in shared preferences, which the other screens here update in the same way, and every fifth
 * step loads the interstitial, whose listener then shows it.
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

public class Date_sheet extends AppCompatActivity {


    ListView lv;
    /**
     * Progress header, visible from onCreate until the adapter draws its first row.
     */
    LinearLayout layout;

    AdView adView;
    /**
     * Looked up again on each back or Up press; these fields only keep the latest handles.
     */
    SharedPreferences preferences_main;
    SharedPreferences.Editor editor;

    GrideAdapter adapter;

    private RelativeLayout adViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_sheet);

        setTitle("DateSheets");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adViewContainer = findViewById(R.id.adViewContainer_date_sheet);
        // The banner is built in code and added to an empty container from the layout; onDestroy
        // releases it.
        adView = new AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        adViewContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_as_id));
        // Showing is driven only by onAdLoaded, so a bare loadAd call in the back and Up handlers
        // is enough to display the ad once it arrives; the other callbacks do nothing.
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




        layout = findViewById(R.id.linlaHeaderProgress_datesheet);
        layout.setVisibility(View.VISIBLE);


        lv = findViewById(R.id.Datesheet_listView2);
        // Both lists must exist before the download starts, because onPostExecute appends to them
        // and the click handler reads them by position.
        arrayList_title = new ArrayList<String>();
        arrayList_link=new ArrayList<String>();

        // The fetch runs off the main thread; its result reaches onPostExecute on the UI thread.
        new LinkDownloader().execute("http://www.ilmkidunya.com/date_sheets/");


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Intent intent = new Intent(Date_sheet.this,Date_Home.class);
                // One position indexes both lists, which holds because they are filled from the
                // same element sequence and never reordered.
                intent.putExtra("b_link", arrayList_link.get(position));
                intent.putExtra("b_title", arrayList_title.get(position));
                startActivity(intent);


            }
        });


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();


        // Same preference file and key as the other screens here, so presses on any of them count
        // toward the same fifth.
        preferences_main  = getSharedPreferences("mypref", MODE_PRIVATE);
        editor            = preferences_main.edit();

        // A missing key reads as 0. A stored 4 becomes 5, is reset to 0 and starts a load; a
        // stored 2 is written back as 3.
        int time = preferences_main.getInt("add_show",0);
        time++;

        // every fifth back press loads an interstitial, which shows itself once loaded
        if(time == 5){
            time=0;

            interstitialAd.loadAd();


            editor.putInt("add_show",time);
            // commit writes synchronously, so the new count is stored before the screen goes away.
            editor.commit();

        }else{

            editor.putInt("add_show",time);
            editor.commit();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {


            // Up repeats the back-press counting before finish, so leaving by Up counts toward the
            // interstitial just as Back does.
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

    private void showInterstitial() {
        // show is only called once loading has completed; when reached from onAdLoaded, the ad is
        // already loaded.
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
     * Assigned in onCreate, before any handler can call loadAd on it.
     */
    private InterstitialAd interstitialAd;
    public ArrayList<String> arrayList_title;
    public ArrayList<String> arrayList_link;




    /**
     * Blocking HTTP GET that returns the response body as text, or an empty string when anything
     * throws. It must run off the UI thread, which LinkDownloader's doInBackground provides. A new
     * client is built for each call.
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
     * Array adapter over the title list; each row shows the title at its position.
     */
    public class GrideAdapter extends ArrayAdapter{

        public GrideAdapter(Context context, int resource, ArrayList<String> title) {
            super(context, resource,title);

        }



        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            // A new row is inflated on every call, so convertView is not used.
            View view=getLayoutInflater().inflate(R.layout.row_custom_lv, parent, false);


            TextView tv=view.findViewById(R.id.Scoler_textView1);
            tv.setText(arrayList_title.get(position));
            // The progress header hides with the first row; with no rows, for example after a
            // failed download, the screen closes instead.
            layout.setVisibility(View.GONE);

            return view;
        }
    }
    private class LinkDownloader extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... params) {


            // Runs on a worker thread; the page text, or "" on failure, goes to onPostExecute.
            return GET(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


            Document dc = Jsoup.parse(s);



            // Each anchor inside a list item under .body-row is one entry: its text is the title
            // and its href the link.
            Elements el = dc.select(".body-row li a");

            for(Element e:el)
            {
                arrayList_title.add(e.text());
            }

            // A second pass over the same Elements keeps each link at its title's index.
            for(Element e:el)
            {
                arrayList_link.add(e.attr("href"));
            }

            // No boards means the download failed or gave nothing to show: the screen says so
            // and closes.
            if(arrayList_title.size() == 0)
            {
                Toast.makeText(Date_sheet.this, "Please Check Your Internet Connection !", Toast.LENGTH_LONG).show();
                finish();
            }
            // The title list itself backs the adapter, so the adapter and arrayList_title hold the
            // same entries.
            adapter=new GrideAdapter(Date_sheet.this, R.layout.row_custom_lv,arrayList_title);
            lv.setAdapter(adapter);



        }

    }
}
