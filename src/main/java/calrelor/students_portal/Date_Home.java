/*
 * Lists date sheet images found on one results page and opens a tapped one in Image_activity. The
 * page URL and screen title arrive as the "b_link" and "b_title" extras. LinkDownloader clears
 * both lists and downloads the page through GET in the background. Then, on the main thread, it
 * keeps only .jpg links with their cleaned titles and binds the titles to the list. The two lists
 * are filled together, so a row's position also indexes its image link. Back presses and the up
 * button feed the shared exit counter that requests an interstitial every fifth exit.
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

public class Date_Home extends AppCompatActivity {
    ListView lv;
    LinearLayout layout;
    ArrayList<String> arrayList_title;
    ArrayList<String> arrayList_link;
    GrideAdapter adapter;
    private RelativeLayout adViewContainer;
    AdView adView;
    SharedPreferences preferences_main;
    SharedPreferences.Editor editor;

    //Inter add
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date__home);
        // Shows the up arrow that onOptionsItemSelected handles as an exit.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adViewContainer=findViewById(R.id.adViewContainer_date_home);
        adView = new AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);

        adViewContainer.addView(adView);
        adView.loadAd();

        interstitialAd=new InterstitialAd(this,getString(R.string.interstitial_as_id));
        // Only onAdLoaded acts, showing the ad once a load requested by the exit counter
        // completes.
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

        layout=findViewById(R.id.linlaHeaderProgress_dat);
        // The spinner stays visible until GrideAdapter draws its first row.
        layout.setVisibility(View.VISIBLE);

        lv=findViewById(R.id.listView3_datehome);
        arrayList_title=new ArrayList<>();
        arrayList_link=new ArrayList<>();



        Intent i=getIntent();
        final String link=i.getStringExtra("b_link");
        String title=i.getStringExtra("b_title");


        setTitle(title);


        // The task's main-thread steps cannot run before onCreate returns, so the click listener
        // below is set before any result arrives.
        new LinkDownloader().execute(link);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent2=new Intent(Date_Home.this,Image_activity.class);
                // This is the same index into arrayList_link as the row's title, since both are
                // added together in onPostExecute.
                intent2.putExtra("link",arrayList_link.get(position));
                startActivity(intent2);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        preferences_main=getSharedPreferences("mypref",MODE_PRIVATE);
        editor=preferences_main.edit();
        // Shared "mypref"/"add_show" counter: e.g. a stored 4 becomes 5, the interstitial is
        // requested and 0 is stored; any other value is stored incremented.
        int count=preferences_main.getInt("add_show",0);//intialy 0
        count++;
        if(count==5)
        {


            interstitialAd.loadAd();
            count=0;
            //putting in the prefrence
            editor.putInt("add_show",count);
            editor.commit();

        }
        else {
            editor.putInt("add_show",count);
            editor.commit();
        }
    }

   @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is treated as an exit: it runs the same counter step as onBackPressed, then
        // finish().
        if(item.getItemId()== android.R.id.home)
        {

            preferences_main=getSharedPreferences("mypref",MODE_PRIVATE);
            editor=preferences_main.edit();
            int count=preferences_main.getInt("add_show",0);//intialy 0
            count++;
            if(count==5)
            {


                interstitialAd.loadAd();
                count=0;
                //putting in the prefrence
                editor.putInt("add_show",count);
                editor.commit();

            }
            else {
                editor.putInt("add_show",count);
                editor.commit();
            }
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Blocking HTTP GET that returns the body as text. On any exception it logs and returns an
     * empty string, which leaves no links and triggers the closing toast.
     */
    public String GET(String url)
    {
        String result="";
        try {
            HttpClient httpclient=new DefaultHttpClient();

            // make GET request to the given URL
            HttpResponse httpResponse=httpclient.execute(new HttpGet(url));

            result= EntityUtils.toString(httpResponse.getEntity());
            httpclient.getConnectionManager().shutdown();

        }
        catch(Exception e)
        {
            Log.d("InputStream : ", String.valueOf(e.getLocalizedMessage()));
        }

        return result;
    }
    private void titleInitializer() {
        arrayList_title.add("Inter Date Sheet");
        arrayList_title.add("Matric Date Sheet");
    }

    public class GrideAdapter extends ArrayAdapter {

        public GrideAdapter(Context context, int resource, ArrayList<String> objects) {
            super(context, resource, objects);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on each call, ignoring convertView, and reads the text from
            // arrayList_title rather than from the adapter's item.
            View aView=getLayoutInflater().inflate(R.layout.row_custom_lv,parent,false);

            TextView tv=aView.findViewById(R.id.Scoler_textView1);
            tv.setText(arrayList_title.get(position));
            // The spinner hides once the first row is drawn; with no matching links the screen
            // closes instead.
            layout.setVisibility(View.GONE);
            return aView;
        }
    }

    private void showInterstitial() {
        if(interstitialAd!=null&&interstitialAd.isAdLoaded())
        {
            interstitialAd.show();
        }
    }
    @Override
    protected void onDestroy() {
        // Only the banner: the fifth exit's interstitial still loads as the screen closes.
        adView.destroy();
        super.onDestroy();
    }

    private class LinkDownloader extends AsyncTask<String,Void,String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing runs on the main thread before the background step, so the lists start
            // empty each time the task runs.
            arrayList_title.clear();
            arrayList_link.clear();
        }

        @Override
        protected String doInBackground(String... strings) {
            return GET(strings[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Parsing runs here on the main thread; an empty body from a failed GET gives no
            // anchors.
            Document doc= Jsoup.parse(s);
            Elements elements=doc.select(".body-row .sec-btn a");
            for(Element el:elements)
            {
                String link=el.attr("href");
                String title=el.text();
                // Only hrefs ending exactly in lower-case ".jpg" are kept, so the list holds image
                // links only. Title and link are added in the same branch, which keeps the two
                // lists aligned.
                if(link.endsWith(".jpg"))
                {
                    arrayList_link.add(link);
                    // replaceAll treats its first argument as a regex, but "Download " has no
                    // special characters, so every occurrence is removed, e.g. "Download Part 1"
                    // becomes "Part 1".
                    title=title.replaceAll("Download ","");
                    arrayList_title.add(title);
                }

            }
            // No date sheet links means the download failed or gave nothing to show: the screen
            // says so and closes.
            if(arrayList_title.size()==0)
            {
                Toast.makeText(Date_Home.this, "Please Check Your Internet Connection !", Toast.LENGTH_LONG).show();
                // finish() does not return from this method; the empty adapter is still set as the
                // screen closes.
                finish();
            }
            adapter=new GrideAdapter(Date_Home.this,R.layout.row_custom_lv,arrayList_title);
            lv.setAdapter(adapter);
        }
    }
}
