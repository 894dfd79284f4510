/*
 * Shows the activity_copy_right layout and adds each back press to the exit counter that the app's
 * other screens share. The counter is stored as "add_show" in the private "mypref" preferences. On
 * every fifth exit it requests an interstitial ad, which the listener shows once it has loaded.
 */
package calrelor.students_portal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class Copy_right extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    SharedPreferences preferences_main;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy_right);
        interstitialAd=new InterstitialAd(this,getString(R.string.interstitial_as_id));
        // The other callbacks are left empty; onAdLoaded alone shows the ad, so it appears right
        // after a requested load completes.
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
        // Example: with 4 stored the count reaches 5, the ad load starts and 0 is saved; with 3
        // stored the count becomes 4 and is saved.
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
