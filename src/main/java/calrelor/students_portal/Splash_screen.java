/*
 * Shows a splash layout for about two seconds, then opens MainActivity and closes itself. The
 * "get" flag in the default preferences is absent only on the first launch, so that run alone sets
 * the shared "add_show" exit counter in "mypref" to 0. It then stores the flag as false so the
 * reset is not repeated.
 */
package calrelor.students_portal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

public class Splash_screen extends AppCompatActivity {
    SharedPreferences wmbPrefrence;
    boolean isFirstRun;
    SharedPreferences preferences_main;
    SharedPreferences.Editor editor;
    SharedPreferences.Editor saver;
    Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
    }
    @Override
    protected void onStart() {
        super.onStart();
        wmbPrefrence = PreferenceManager.getDefaultSharedPreferences(this);
        isFirstRun = wmbPrefrence.getBoolean("get", true);
        // On first launch reset the interstitial counter
        if (isFirstRun) {
            preferences_main=this.getSharedPreferences("mypref",MODE_PRIVATE);
            editor = preferences_main.edit();
            editor.putInt("add_show", 0);
            editor.commit();

            saver = wmbPrefrence.edit();
            saver.putBoolean("get", false);
            saver.commit();
        }
        // The two-second wait runs on a separate thread so the main thread is not blocked.
        // startActivity and finish are then called from that thread, unless onStop interrupted
        // the wait: the next onStart waits again, so home opens once.
        thread=new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                Intent intent=new Intent(Splash_screen.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        thread.start();
    }
    @Override
    protected void onStop() {
        super.onStop();
        thread.interrupt();
    }

}
