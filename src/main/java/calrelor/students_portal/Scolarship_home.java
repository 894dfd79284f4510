/*
 * Shows a fixed list of six countries and opens Scolarship_heading with the chosen country's name
 * and page address. The name and link lists are filled in the same order, so a row position
 * indexes both, and Admision_adapter draws each row from name. A banner ad loads on creation,
 * while the interstitial is requested only on leaving. Back and the Up button each bump the
 * "add_show" counter in the "mypref" preferences, which other screens share. Every fifth exit
 * loads the interstitial, and its listener shows it once loaded.
 */
package calrelor.students_portal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class Scolarship_home extends AppCompatActivity {
ListView lv;
    ArrayList<String> link;
    ArrayList<String> name;
    Admision_adapter adapter;
    private InterstitialAd interstitialAd;
    SharedPreferences preferences_main;
    SharedPreferences.Editor editor;
    private RelativeLayout adViewContainer;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        lv=findViewById(R.id.lst);
        setTitle("Scholarships");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adViewContainer = findViewById(R.id.adViewContainer_activity_main2);
         // The banner is built in code and added to the container from activity_main2 before its
         // load is requested.
         adView = new AdView(Scolarship_home.this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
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

        // Index i of name matches index i of link; adding, removing or reordering one list without
        // the other makes a tapped row open the wrong page.
        link=new ArrayList<>();
        name=new ArrayList<>();
        name.add("Australia");
        name.add("China");
        name.add("Pakistan");
        name.add("UK");
        name.add("USA");
        name.add("Malaysia");
        link.add("http://www.ilmkidunya.com/scholarships/scholarships-in-australia.aspx");
        link.add("http://www.ilmkidunya.com/scholarships/scholarships-in-china.aspx");
        link.add("http://www.ilmkidunya.com/scholarships/scholarships-in-pakistan.aspx");
        link.add("http://www.ilmkidunya.com/scholarships/scholarships-in-united-kingdom.aspx");
        link.add("http://www.ilmkidunya.com/scholarships/scholarships-in-united-states.aspx");
        link.add("http://www.ilmkidunya.com/scholarships/scholarships-in-malaysia.aspx");

        // The adapter is given name, so the row count is the number of countries, and getView
        // reads the same list by position.
        adapter=new Admision_adapter(this,R.layout.row_custom_lv,name);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // The click position indexes both lists, e.g. position 3 sends "UK" and its
                // matching link under the extras "name" and "link".
                Intent intent=new Intent(Scolarship_home.this,Scolarship_heading.class);
                intent.putExtra("link",link.get(position));
                intent.putExtra("name",name.get(position));
                startActivity(intent);

            }
        });

    }
    /**
     * Shows only an ad that has finished loading; it is called from onAdLoaded, so a load started
     * on exit is shown as soon as it arrives.
     */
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
        // The default back handling runs first, and the counter is read and written after it.
        super.onBackPressed();

        preferences_main=this.getSharedPreferences("mypref",MODE_PRIVATE);
        editor = preferences_main.edit();

        // The counter defaults to 0 when absent. For example, a stored 4 becomes 5, triggers a
        // load and is written back as 0, while a stored 2 is written as 3.
        int count = preferences_main.getInt("add_show", 0);
        count++;

        // Load an interstitial on every fifth exit
        if (count == 5){
            interstitialAd.loadAd();
            count =0;
            editor.putInt("add_show",count);
            // commit writes synchronously, so the next screen that reads "add_show" sees the
            // updated count.
            editor.commit();
        }else {
            editor.putInt("add_show",count);
            editor.commit();
        }
        finish();
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        int count;
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Up follows the same counting rule as back, so both kinds of exit add to one shared
            // count toward five.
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

        // Returning super's result keeps default handling for other menu items; for Up, finish has
        // already been called.
        return super.onOptionsItemSelected(item);
    }

    public class Admision_adapter extends ArrayAdapter {

        public Admision_adapter(Context context, int resource, ArrayList<String> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and fills its single text view from name at the same
            // position.
            View view=getLayoutInflater().inflate(R.layout.row_custom_lv,parent,false);
            TextView text=view.findViewById(R.id.Scoler_textView1);
            text.setText(name.get(position));

            return view;
        }
    }
}
