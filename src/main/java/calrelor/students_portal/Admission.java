/*
 * Lists admission or job notices scraped from one of two listing pages and opens a tapped notice
 * in Addmision_pic. onCreate maps the URL in the "name" extra to a title and starts
 * AdmisionAsyncTask. The task downloads the page through GET in the background, then on the main
 * thread fills the parallel name and links lists and binds them to the list view. The name list
 * supplies row text, and links supplies the URL passed on for the same position. Back presses and
 * the up button both feed the shared exit counter that requests an interstitial every fifth exit.
 */
package calrelor.students_portal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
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

public class Admission extends AppCompatActivity {
    String Url;
    String receiver;
    ListView lv;
    LinearLayout layout;
    Admision_adapter adapter;
    ArrayList<String> name;
    ArrayList<String> links;
    ArrayList<String> img_link;
    private RelativeLayout adViewContainer;
    AdView adView;
    SharedPreferences preferences_main;
    SharedPreferences.Editor editor;

    //Inter add
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission);
        // Turns on the up arrow that onOptionsItemSelected treats as an exit.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adViewContainer=findViewById(R.id.adViewContainer_admission);
        adView = new AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
        adViewContainer.addView(adView);
        adView.loadAd();


        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_as_id));
        // Only onAdLoaded acts: the ad is shown as soon as a load requested by the exit counter
        // finishes.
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


        Intent intent = getIntent();
        Url = intent.getStringExtra("name");

        // The title is chosen by exact string match on the URL: the admissions page gives
        // "Admissions", the jobs page "Jobs".
        if (Url.equals("http://papers.com.pk/admissions-in-pakistan/")) //admission
            receiver = "Admissions";

        else if (Url.equals("http://papers.com.pk/jobs/")) //job searching

            receiver = "Jobs";

        setTitle(receiver);

        layout = findViewById(R.id.linlaHeaderProgress_admission);
        layout.setVisibility(View.VISIBLE);

        // The task starts before lv and the lists are assigned. This works because onPostExecute
        // runs on the main thread, which cannot reach it until onCreate has returned.
        new AdmisionAsyncTask().execute(Url);

        lv = findViewById(R.id.admission_list);
        name = new ArrayList<>();
        links = new ArrayList<>();
        img_link = new ArrayList<>();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent1 = new Intent(Admission.this, Addmision_pic.class);
                // position indexes links directly, relying on links lining up with the names
                // shown.
                intent1.putExtra("link", links.get(position));
                startActivity(intent1);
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
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        preferences_main = getSharedPreferences("mypref", MODE_PRIVATE);
        editor = preferences_main.edit();
        // The counter is shared through "mypref"/"add_show" with the other screens. For example, a
        // stored 4 becomes 5, the interstitial is requested and 0 is stored; a stored 1 becomes 2
        // and is stored.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow counts as an exit too: it runs the same counter step as onBackPressed, then
        // finish() closes the screen.
        if (item.getItemId() == android.R.id.home) {

            preferences_main = getSharedPreferences("mypref", MODE_PRIVATE);
            editor = preferences_main.edit();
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
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Performs a blocking HTTP GET and returns the body as text. On any exception it logs and
     * returns an empty string, which the task's empty-list check then turns into a closing toast.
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

    public class Admision_adapter extends ArrayAdapter {

        public Admision_adapter(Context context, int resource, ArrayList<String> objects) {
            super(context, resource, objects);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call rather than reusing convertView, and its text is
            // read from the activity's name list, not from the adapter's item.
            View aView = getLayoutInflater().inflate(R.layout.row_custom_lv, parent, false);

            TextView tv = aView.findViewById(R.id.Scoler_textView1);
            tv.setText(name.get(position));

            return aView;
        }
    }

    private class AdmisionAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... url) {
            // Runs on a worker thread because GET blocks on the network.
            return GET(url[0]);
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            // Parsing happens on the main thread; an empty body from a failed GET parses to an
            // empty document and yields no rows.
            Document dc = Jsoup.parse(str);
            // Headings and their links come from two separate selections; only headings with a
            // direct anchor are kept, so the two lists line up.
            Elements El_Title = dc.select(".detail-inner .detail-heading:has(> a)");
            Elements El_Title_link = dc.select(".detail-inner .detail-heading>a");

            for (Element title : El_Title) {
                name.add(title.text());
            }
            for (Element refs : El_Title_link) {
                links.add(refs.attr("href"));
            }
            // finish() does not end this method, so the empty adapter is still set while the
            // screen closes.
            if (name.size() == 0) {
                Toast.makeText(Admission.this, "Please Check Your Internet Connection !", Toast.LENGTH_LONG).show();
                Admission.this.finish();
            }

            layout.setVisibility(View.GONE);
            adapter = new Admision_adapter(Admission.this, R.layout.row_custom_lv, name);

            // The adapter reads name when each row is drawn, so the rows match the list filled
            // just above.
            lv.setAdapter(adapter);
        }
    }
}
