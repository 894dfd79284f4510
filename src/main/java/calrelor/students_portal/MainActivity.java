/*
 * Wires each home-screen button to the screen it starts. onCreate inflates the layout before any
 * lookup, because open finds each button by id in that layout and would get null without it. open
 * then gives the button a listener that starts the same prebuilt Intent on every tap. The two
 * Admission intents differ only in the page address they carry as "name".
 */
package calrelor.students_portal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The home screen that Splash_screen opens: one button a section. Admissions and Jobs both open
 * Admission, which takes its page and title from the "name" extra.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        open(R.id.btn_date_sheets, new Intent(this, Date_sheet.class));
        open(R.id.btn_news, new Intent(this, Educational_news.class));
        open(R.id.btn_scholarships, new Intent(this, Scolarship_home.class));
        open(R.id.btn_study_abroad, new Intent(this, Study_Home.class));
        open(R.id.btn_admissions, new Intent(this, Admission.class).putExtra("name", "http://papers.com.pk/admissions-in-pakistan/"));
        open(R.id.btn_jobs, new Intent(this, Admission.class).putExtra("name", "http://papers.com.pk/jobs/"));
        open(R.id.btn_about, new Intent(this, About.class));
        open(R.id.btn_copyright, new Intent(this, Copy_right.class));
        open(R.id.btn_suggested_apps, new Intent(this, Suggested_App.class));
    }

    /**
     * The Intent is built once per button and captured by the listener, so every tap starts an
     * equal intent. An id that is absent from the layout makes findViewById return null, and
     * setting the listener then throws.
     */
    private void open(int buttonId, final Intent intent) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(intent);
            }
        });
    }
}
