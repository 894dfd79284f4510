/*
 * Shows the activity_about layout and counts exits in a counter shared with the app's other
 * screens. Every fifth back press requests an interstitial ad, and the ad's load callback shows
 * it. The counter is kept under "add_show" in the private "mypref" preferences, so back presses on
 * different screens add up.
 */
package calrelor.students_portal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class About extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    SharedPreferences preferences_main;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);


        //Ads
        interstitialAd=new InterstitialAd(this,getString(R.string.interstitial_as_id));
        // Only onAdLoaded acts, so the ad appears as soon as a load requested by onBackPressed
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

    }

    private void showInterstitial() {
        if(interstitialAd!=null&&interstitialAd.isAdLoaded())
        {
            interstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        preferences_main=getSharedPreferences("mypref",MODE_PRIVATE);
        editor=preferences_main.edit();
        // Example: a stored 4 becomes 5, so the ad is requested and 0 is written back; a stored 2
        // is simply written back as 3.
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

}
