/*
 * Shows a page of six native ads: four icon-and-title slots and two larger media slots with title,
 * body and a call-to-action button. onCreate finds every view, then creates six NativeAd objects
 * that all report to this activity as their AdListener. Each onAdLoaded callback fills the slot
 * of the ad that loaded and hides the loading spinner. Back and any menu item share
 * the "add_show" counter in "mypref" with other screens; every fifth press loads an interstitial,
 * which its listener shows once it is ready.
 */
package calrelor.students_portal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

/**
 * Implementing AdListener lets the activity itself be the single listener for all six native ads,
 * so the callbacks below tell which ad fired by the Ad argument.
 */
public class Suggested_App extends AppCompatActivity implements AdListener {
    ImageView AdIcon1;
    TextView AdTxt1;
    NativeAd nativeAd1;

    ImageView AdIcon2;
    TextView AdTxt2;
    NativeAd nativeAd2;

    ImageView AdIcon3;
    TextView AdTxt3;
    NativeAd nativeAd3;

    ImageView AdIcon4;
    TextView AdTxt4;
    NativeAd nativeAd4;
    //media view
    MediaView mediaView1;
    MediaView mediaView2;
    TextView AdTxtMediaTitle1;
    TextView AdTxtMediaBody1;
    NativeAd nativeAdMedia1;
    TextView AdTxtMediaTitle2;
    TextView AdTxtMediaBody2;
    NativeAd nativeAdMedia2;

    RelativeLayout relativeLayout1;
    RelativeLayout relativeLayout2;
    Button btnMedia1;
    Button btnMedia2;

    LinearLayout ProgressSpinner;

    SharedPreferences preferences_main ;
    SharedPreferences.Editor editor ;
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggested__app);
        setTitle("Suggested Apps");


        // This interstitial is separate from the native ads and is loaded only by the fifth-press
        // counter; its onAdLoaded shows it immediately.
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_as_id));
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

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The spinner stays until the first native ad of any slot reports a load in onAdLoaded.
        ProgressSpinner = findViewById(R.id.linlaHeaderProgress_sug ) ;
        ProgressSpinner.setVisibility(View.VISIBLE);
        //Native ad views
        AdIcon1 = findViewById(R.id.nativeAdImg1);
        AdIcon2 = findViewById(R.id.nativeAdImg2);
        AdIcon3 = findViewById(R.id.nativeAdImg3);
        AdIcon4 = findViewById(R.id.nativeAdImg4);
        AdTxt1 = findViewById(R.id.nativeAdTxt1);
        AdTxt2 = findViewById(R.id.nativeAdTxt2);
        AdTxt3 = findViewById(R.id.nativeAdTxt3);
        AdTxt4 = findViewById(R.id.nativeAdTxt4);
        AdTxtMediaTitle1=findViewById(R.id.nativeAdTitle);
        AdTxtMediaBody1=findViewById(R.id.nativeAdDescription);
        AdTxtMediaTitle2=findViewById(R.id.nativeAdTitle2);
        AdTxtMediaBody2=findViewById(R.id.nativeAdDescription2);

        mediaView1=findViewById(R.id.nativeAdMedia);
        mediaView2=findViewById(R.id.nativeAdMedia2);

        relativeLayout1=findViewById(R.id.rlayout);
        relativeLayout2=findViewById(R.id.rlayout2);
        btnMedia1=findViewById(R.id.btnMedia);
        btnMedia2=findViewById(R.id.btnMedia2);


        // Each of the six ads is built from the base context with the same placement string and
        // this activity as listener, so onAdLoaded can run up to six times, once per ad that
        // loads.
        nativeAd1 = new NativeAd(getBaseContext(), "YOUR_NATIVE_AD_PLACEMENT_ID");
        nativeAd1.setAdListener(this);
        nativeAd1.loadAd();

        nativeAd2 = new NativeAd(getBaseContext(),"YOUR_NATIVE_AD_PLACEMENT_ID");
        nativeAd2.setAdListener(this);
        nativeAd2.loadAd();

        nativeAd3 = new NativeAd(getBaseContext(),"YOUR_NATIVE_AD_PLACEMENT_ID");
        nativeAd3.setAdListener(this);
        nativeAd3.loadAd();

        nativeAd4 = new NativeAd(getBaseContext(),"YOUR_NATIVE_AD_PLACEMENT_ID");
        nativeAd4.setAdListener(this);
        nativeAd4.loadAd();

        // The two media ads feed the larger slots; their MediaView, title and body are filled and
        // their whole RelativeLayout is made clickable in onAdLoaded.
        nativeAdMedia1 = new NativeAd(getBaseContext(),"YOUR_NATIVE_AD_PLACEMENT_ID");
        nativeAdMedia1.setAdListener(this);
        nativeAdMedia1.loadAd();

        nativeAdMedia2 = new NativeAd(getBaseContext(),"YOUR_NATIVE_AD_PLACEMENT_ID");
        nativeAdMedia2.setAdListener(this);
        nativeAdMedia2.loadAd();


    }
    // Add Ads
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        preferences_main = getSharedPreferences("mypref",MODE_PRIVATE);
        editor = preferences_main.edit();

        // Same cross-screen counter as the other activities. For example, a stored 4 becomes 5,
        // loads the interstitial and is saved as 0; any other value is saved incremented.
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
            // A second editor from the same preferences is created here and shadows the field; it
            // only writes the incremented count.
            SharedPreferences.Editor editor = preferences_main.edit();
            editor.putInt("add_show",count);
            editor.commit();
        }
    }
    private void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
    @Override
    protected void onDestroy() {
        // Only the native ads: the fifth exit's interstitial still loads as the screen closes.
        nativeAd1.destroy();
        nativeAd2.destroy();
        nativeAd3.destroy();
        nativeAd4.destroy();
        nativeAdMedia1.destroy();
        nativeAdMedia2.destroy();
        super.onDestroy();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Each callback fills only the slot of the ad passed in, as the other ads may not have
        // loaded yet.
        ProgressSpinner.setVisibility(View.INVISIBLE);
        //Ad1 initialize
        if (ad == nativeAd1) {
            NativeAd.Image adIconNative1 = nativeAd1.getAdIcon();
            // The icon is fetched into its ImageView by the SDK, and registering only the icon makes
            // the icon, not the title text, the clickable area.
            NativeAd.downloadAndDisplayImage(adIconNative1, AdIcon1);
            AdTxt1.setText(nativeAd1.getAdTitle());
            nativeAd1.registerViewForInteraction( AdIcon1 );
        }

        //Ad2 initialize
        if (ad == nativeAd2) {
            NativeAd.Image adIconNative2 = nativeAd2.getAdIcon();
            NativeAd.downloadAndDisplayImage(adIconNative2, AdIcon2);
            AdTxt2.setText(nativeAd2.getAdTitle());
            nativeAd2.registerViewForInteraction( AdIcon2 );
        }
        //Ad3 initialize
        if (ad == nativeAd3) {
            NativeAd.Image adIconNative3 = nativeAd3.getAdIcon();
            NativeAd.downloadAndDisplayImage(adIconNative3, AdIcon3);
            AdTxt3.setText(nativeAd3.getAdTitle());
            nativeAd3.registerViewForInteraction( AdIcon3 );
        }
        //Ad4 initialize
        if (ad == nativeAd4) {
            NativeAd.Image adIconNative4 = nativeAd4.getAdIcon();
            NativeAd.downloadAndDisplayImage(adIconNative4, AdIcon4);
            AdTxt4.setText(nativeAd4.getAdTitle());
            nativeAd4.registerViewForInteraction( AdIcon4 );
        }
        //Ad-Media- Ad1
        if (ad == nativeAdMedia1) {
            mediaView1.setNativeAd(nativeAdMedia1);
            AdTxtMediaTitle1.setText(nativeAdMedia1.getAdTitle());
            AdTxtMediaBody1.setText(nativeAdMedia1.getAdBody());
            nativeAdMedia1.registerViewForInteraction(relativeLayout1);
            btnMedia1.setVisibility(View.VISIBLE);
        }
        //Ad-Media- Ad2
        if (ad == nativeAdMedia2) {
            mediaView2.setNativeAd(nativeAdMedia2);
            AdTxtMediaTitle2.setText(nativeAdMedia2.getAdTitle());
            AdTxtMediaBody2.setText(nativeAdMedia2.getAdBody());
            nativeAdMedia2.registerViewForInteraction(relativeLayout2);
            btnMedia2.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike the list screen, every menu item runs the counter here, not only the Up arrow,
        // and then finishes the activity.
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
            SharedPreferences.Editor editor = preferences_main.edit();
            editor.putInt("add_show",count);
            editor.commit();
        }
        // finish() runs before the interstitial from the fifth press has loaded, so its show()
        // comes after the activity is finishing.
        finish();
        return super.onOptionsItemSelected(item);
    }



}
