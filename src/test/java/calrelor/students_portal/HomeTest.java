/*
 * Clicks every home button in turn. Through Robolectric's record of started activities, it checks
 * the class each button opens and its "name" extra.
 */
package calrelor.students_portal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void eachButtonOpensItsSection() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row holds a button id, the screen it must start and the expected "name" extra. The
        // extra is null where the button adds none, since getStringExtra returns null for an
        // absent extra.
        Object[][] sections = {
                {R.id.btn_date_sheets, Date_sheet.class, null},
                {R.id.btn_news, Educational_news.class, null},
                {R.id.btn_scholarships, Scolarship_home.class, null},
                {R.id.btn_study_abroad, Study_Home.class, null},
                {R.id.btn_admissions, Admission.class, "http://papers.com.pk/admissions-in-pakistan/"},
                {R.id.btn_jobs, Admission.class, "http://papers.com.pk/jobs/"},
                {R.id.btn_about, About.class, null},
                {R.id.btn_copyright, Copy_right.class, null},
                {R.id.btn_suggested_apps, Suggested_App.class, null},
        };
        for (Object[] section : sections) {
            home.findViewById((Integer) section[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own intent only.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) section[1]).getName(), started.getComponent().getClassName());
            assertEquals(section[2], started.getStringExtra("name"));
        }
    }
}
