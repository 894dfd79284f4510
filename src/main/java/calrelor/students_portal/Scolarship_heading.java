/*
 * Lists scholarship headings scraped from a site page and opens the details screen for the one
 * tapped. Each onResume starts a JobsAsyncTask, whose background step fetches the page named by
 * the "link" extra with GET and whose result step parses it with Jsoup into three parallel lists
 * of titles, image paths and detail links. List_adapter draws one row per title with its picture.
 * The item click listener passes the same-index entries of all three lists to Scolarship_details
 * as "head", "link" and "img". Back and up add one to the shared "add_show" exit counter, and
 * every fifth exit requests an interstitial that shows itself once loaded.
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

public class Scolarship_heading extends AppCompatActivity {


    ListView lv;
    String received_name;
    /**
     * Parallel lists: index i of each describes the same scholarship, and onPostExecute refills
     * all three together.
     */
    ArrayList<String> heading;
    ArrayList<String> Detail_link;
    ArrayList<String> Image_path;
    /**
     * URL of the listing page, taken from the "link" extra and fetched as is.
     */
    String link;
    List_adapter adapter;
    String img_link;
    LinearLayout layout;
    AdView adView;
    SharedPreferences.Editor editor;
    SharedPreferences preferences_main;
    private InterstitialAd interstitialAd;
    private RelativeLayout adViewContainer;
    String received_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scolarship_heading);
        received_name = getIntent().getStringExtra("name");
        layout=findViewById(R.id.linlaHeaderProgress_addd);
        layout.setVisibility(View.VISIBLE);
        setTitle(received_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adViewContainer = findViewById(R.id.adViewContainer_activity_scolarship_heading); // Facebook Banner Ad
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
        lv=findViewById(R.id.listView);
        link =getIntent().getStringExtra("link");
        img_link =getIntent().getStringExtra("img");
        heading=new ArrayList<>();
        Detail_link=new ArrayList<>();
        Image_path=new ArrayList<>();
        // The position indexes all three lists, which stay the same length because onPostExecute
        // adds one entry to each per title.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(Scolarship_heading.this,Scolarship_details.class);
                intent.putExtra("head",heading.get(i));
                intent.putExtra("link",Detail_link.get(i));
                intent.putExtra("img",Image_path.get(i));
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
    protected void onResume() {
        // Runs on every resume, the first one and each return from a details screen included, so
        // the page is fetched again each time; until that fetch finishes, the old rows stay on
        // screen.
        new JobsAsyncTask().execute(link);
        super.onResume();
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

        // The up arrow counts as an exit just as back does; this copy of the counter code must
        // stay in step with onBackPressed.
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
     * Fetches the body of url as a string with a new client and shuts that client down afterwards.
     * Any exception leaves the result as "", which onPostExecute treats as an empty page. It
     * blocks, so it is called only from doInBackground.
     */
    public String GET(String url) {
        String result = "";

        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse httpResponse = httpClient.execute(new HttpGet(url));
            result = EntityUtils.toString(httpResponse.getEntity());
            httpClient.getConnectionManager().shutdown();
        }
        catch(Exception e){
            // getLocalizedMessage() may be null, which Log.d would reject, so it is logged as text.
            Log.d("InputStream : ", String.valueOf(e.getLocalizedMessage()));
        }
        return result;
    }
    private class JobsAsyncTask extends AsyncTask<String, Void,String> {

        @Override
        protected String doInBackground(String... strings) {
            return GET(strings[0]);
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // An empty body parses to a document with no ".culm3-heading h4" elements, which leads
            // to the toast and finish below.
            Document dc= Jsoup.parse(s);
            Elements El_Title=dc.select(".culm3-heading h4");
            // the task runs again on every resume, so start from empty lists
            heading.clear();
            Image_path.clear();
            Detail_link.clear();
            // The click handler and adapter index the three lists by the same position, so each
            // title takes the image and link of its own .culm3-box, or "" where that box has none.
            for (Element temp_title:El_Title) {
                heading.add(temp_title.text());
            }
            for (Element temp_title:El_Title) {
                Image_path.add(temp_title.closest(".culm3-box").select(".culm3-box-imgbox img").attr("src"));
            }
            for (Element temp_title:El_Title) {
                Detail_link.add(temp_title.closest(".culm3-box").select(".culm3-content a").attr("href"));
            }
            // A new adapter over the same heading list replaces the old one on each run.
            adapter=new List_adapter(getApplicationContext(),R.layout.custom_lv_with_image,heading);
            lv.setAdapter(adapter);
            // Finding no titles, whether the fetch failed or the page has none, is reported as a
            // connection problem and closes the screen.
            if(heading.size()==0){
                Toast.makeText(Scolarship_heading.this,"Please Check Your Internet Connection !",Toast.LENGTH_LONG).show();
                finish();
            }


        }
    }
    /**
     * Rows read heading and Image_path by position rather than the items passed to the superclass;
     * because the superclass list is heading itself, it also sets the row count.
     */
    public class List_adapter extends ArrayAdapter {

        public List_adapter( Context context, int resource, ArrayList<String> objects) {
            super(context, resource,objects);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = getLayoutInflater().inflate(R.layout.custom_lv_with_image, parent,false);
            TextView tv=v.findViewById(R.id.edu_textView1);
            ImageView img=v.findViewById(R.id.edu_imageView);
            tv.setText(heading.get(position));
            // Image paths are relative to the site root.
            String received_img="http://www.ilmkidunya.com/"+Image_path.get(position);
            Picasso.with(Scolarship_heading.this).load(received_img).into(img);
            // Hides the progress layout as soon as any row is drawn; with no rows it stays visible
            // until the screen closes.
            layout.setVisibility(View.GONE);
            return v;
        }
    }

}
