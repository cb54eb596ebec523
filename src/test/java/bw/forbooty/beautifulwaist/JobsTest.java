/*
 * Drives the app's screens under Robolectric and checks what they show, what they start and what
 * they write to the database. Helpers build a screen with an intent, follow the intent a screen
 * started to build the next one, and read or tap views by id, so each test walks a chain such as
 * start screen, day list, day screen, exercise screen and back. Progress is read straight from the
 * light table lt and the strong table pr, one row per day id, with one column per exercise plus
 * finish. RulesTest reuses these helpers.
 */
package bw.forbooty.beautifulwaist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One test for each job of the app, run through its screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * setup() takes the screen through create, start and resume and makes it visible, so its
     * views, dialogs and intent are ready on return; a null intent leaves Robolectric to build a
     * default one.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Puts the day as the string extra numberDay, the key and form Active30Days sends, for example
     * "9" and not 9.
     */
    static <T extends Activity> T openDay(Class<T> screen, String day) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("numberDay", day));
    }

    /** Opens the screen that the given one started last, with the intent that it sent. */
    static Activity follow(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from Robolectric's record, so each started
        // screen is followed once; loading the class by the component name returns the exact
        // subclass, such as Level3.
        Intent next = shadowOf(from).getNextStartedActivity();
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    static TextView text(Activity screen, int id) {
        return screen.findViewById(id);
    }

    static SQLiteDatabase db() throws Exception {
        // updateDataBase() copies info.db from the assets only when no database file exists yet,
        // so the first call gives the shipped rows and later calls see what earlier steps wrote.
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.updateDataBase();
        return helper.getWritableDatabase();
    }

    static int stored(String table, int day, String column) throws Exception {
        // Column and table go into the SQL text while the day goes in as a bound id; the first
        // row's first value is returned, and cursor and database both close on return.
        try (SQLiteDatabase db = db(); Cursor cursor = db.rawQuery("SELECT " + column + " FROM " + table + " WHERE id = ?",
                new String[]{String.valueOf(day)})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    static void tap(Activity screen, int id, int times) {
        for (int i = 0; i < times; i++) {
            screen.findViewById(id).performClick();
        }
    }

    /**
     * button_light leads to the light list and finishes the start screen; a new start screen is
     * built for button_strong since the first one has finished.
     */
    @Test
    public void startScreenOpensEitherProgramAndCloses() throws Exception {
        SecondScreen start = open(SecondScreen.class, null);
        start.findViewById(R.id.button_light).performClick();
        assertEquals(Active30Days.class, follow(start).getClass());
        assertTrue(start.isFinishing());

        start = open(SecondScreen.class, null);
        start.findViewById(R.id.button_strong).performClick();
        assertEquals(Active30DaysProffi.class, follow(start).getClass());
    }

    @Test
    public void backTwiceLeavesTheStartScreen() {
        SecondScreen start = open(SecondScreen.class, null);
        start.onBackPressed();
        // The first back press only shows the toast compared here word for word; the second
        // finishes the screen.
        assertEquals("Нажмите еще раз, чтобы выйти", ShadowToast.getTextOfLatestToast());
        assertFalse(start.isFinishing());
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }

    @Test
    public void listsOpenTheChosenDay() {
        Active30Days light = open(Active30Days.class, null);
        ListView days = light.findViewById(R.id.listDays);
        assertEquals(30, days.getAdapter().getCount());
        // Position 4 is the fifth row, whose label day[4] is "5"; the strong list below uses
        // position 11 for "12".
        days.performItemClick(null, 4, 4);
        Intent next = shadowOf(light).getNextStartedActivity();
        assertEquals(ChoiceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("numberDay"));
        assertTrue(light.isFinishing());

        Active30DaysProffi strong = open(Active30DaysProffi.class, null);
        ((ListView) strong.findViewById(R.id.listDays)).performItemClick(null, 11, 11);
        next = shadowOf(strong).getNextStartedActivity();
        assertEquals(ChoiceActivityProffi.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("numberDay"));
    }

    @Test
    public void lightDayShowsTargetsIntroAndOpensItsExercises() throws Exception {
        // On a fresh database light day 9 shows targets 30, 30 and 45 for sq, leg and taz, and the
        // sq done marker stays hidden.
        ChoiceActivity day = openDay(ChoiceActivity.class, "9");
        assertEquals("9", text(day, R.id.textView1).getText().toString());
        assertEquals("30", text(day, R.id.textView).getText().toString());
        assertEquals("30", text(day, R.id.requestQueue).getText().toString());
        assertEquals("45", text(day, R.id.result_four).getText().toString());
        assertEquals(View.INVISIBLE, day.findViewById(R.id.imageView2_1).getVisibility());
        // The intro dialog shows even on day 9 of a fresh database and closes through btmclose.
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        intro.findViewById(R.id.btmclose).performClick();
        assertFalse(intro.isShowing());

        day.findViewById(R.id.imageView3).performClick();
        Activity level = follow(day);
        assertTrue(level instanceof Level3);
        assertEquals("45", text(level, R.id.textView1044).getText().toString());

        day = openDay(ChoiceActivity.class, "9");
        day.findViewById(R.id.back).performClick();
        assertEquals(Active30Days.class, follow(day).getClass());
    }

    @Test
    public void strongDayShowsItsTargetsAndOpensItsExercises() throws Exception {
        // The strong day screen shows no intro dialog; its day 1 targets are 8, 8 and 24.
        ChoiceActivityProffi day = openDay(ChoiceActivityProffi.class, "1");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("8", text(day, R.id.textView).getText().toString());
        assertEquals("8", text(day, R.id.requestQueue).getText().toString());
        assertEquals("24", text(day, R.id.result_four).getText().toString());

        day.findViewById(R.id.imageView2).performClick();
        Activity level = follow(day);
        assertTrue(level instanceof Level2_P);
        assertEquals("8", text(level, R.id.textView1044).getText().toString());

        day = openDay(ChoiceActivityProffi.class, "1");
        day.onBackPressed();
        assertTrue(follow(day) instanceof Active30DaysProffi);
    }

    @Test
    public void lightExerciseDoneToTargetIsMarkedDone() throws Exception {
        ChoiceActivity day = openDay(ChoiceActivity.class, "9");
        day.findViewById(R.id.imageView1).performClick();
        Level1 level = (Level1) follow(day);
        assertEquals("30", text(level, R.id.textView1045).getText().toString());
        assertEquals("0", text(level, R.id.textView116).getText().toString());
        // textView110 adds 10 per tap, so three taps go 10, 20, 30; reaching the target finishes
        // the screen and stores 30 with finish 1.
        tap(level, R.id.textView110, 3);
        assertTrue(level.isFinishing());
        assertEquals(30, stored("lt", 9, "sq"));
        assertEquals(1, stored("lt", 9, "finish"));
        // Day 8 staying at 0 shows that only the opened day's row is written.
        assertEquals(0, stored("lt", 8, "sq"));

        day = (ChoiceActivity) follow(level);
        assertEquals(View.VISIBLE, day.findViewById(R.id.imageView2_1).getVisibility());
    }

    @Test
    public void lightExerciseStoppedPartWayIsMarkedStarted() throws Exception {
        ChoiceActivity day = openDay(ChoiceActivity.class, "9");
        day.findViewById(R.id.imageView2).performClick();
        Level2 level = (Level2) follow(day);
        // One tap of 5, then the back view: the 5 is kept as a partial leg count.
        tap(level, R.id.textView109, 1);
        level.findViewById(R.id.back).performClick();
        assertEquals(5, stored("lt", 9, "leg"));
        assertEquals(1, stored("lt", 9, "finish"));

        day = (ChoiceActivity) follow(level);
        // A started but unfinished exercise gets its target in #b60000 and keeps its done marker
        // hidden.
        assertEquals(Color.parseColor("#b60000"), text(day, R.id.requestQueue).getCurrentTextColor());
        assertEquals(View.INVISIBLE, day.findViewById(R.id.imageView2_2).getVisibility());
    }

    @Test
    public void strongExerciseIsStoppedThenDone() throws Exception {
        ChoiceActivityProffi day = openDay(ChoiceActivityProffi.class, "9");
        day.findViewById(R.id.imageView3).performClick();
        Level3_P level = (Level3_P) follow(day);
        // textView111 adds 20; one tap then a system back press stores 20 of strong day 9's taz
        // target.
        tap(level, R.id.textView111, 1);
        level.onBackPressed();
        assertEquals(20, stored("pr", 9, "taz"));
        assertEquals(1, stored("pr", 9, "finish"));

        day = (ChoiceActivityProffi) follow(level);
        assertEquals(Color.parseColor("#b60000"), text(day, R.id.result_four).getCurrentTextColor());
        day.findViewById(R.id.imageView3).performClick();
        level = (Level3_P) follow(day);
        assertEquals("20", text(level, R.id.textView116).getText().toString());
        // Resuming at 20, three taps give 40, 60 and 80, past the target 72, so 72 is stored, not
        // 80, and the taz done marker shows.
        tap(level, R.id.textView111, 3);
        assertEquals(72, stored("pr", 9, "taz"));
        day = (ChoiceActivityProffi) follow(level);
        assertEquals(View.VISIBLE, day.findViewById(R.id.imageView2_3).getVisibility());
    }

    @Test
    public void everyScreenWithABannerOpensAndExerciseScreensClose() throws Exception {
        // The eight screens that carry a banner, each opened with only the day extra; those whose
        // class name starts with Level are the six exercise screens, which must finish on a back
        // press.
        Class<?>[] screens = {ChoiceActivity.class, ChoiceActivityProffi.class, Level1.class, Level2.class,
                Level3.class, Level1_P.class, Level2_P.class, Level3_P.class};
        for (Class<?> screen : screens) {
            Activity activity = openDay(screen.asSubclass(Activity.class), "2");
            assertTrue(activity.findViewById(R.id.adView1) instanceof AdView);
            if (screen.getSimpleName().startsWith("Level")) {
                activity.onBackPressed();
                assertTrue(activity.isFinishing());
            }
        }
    }
}
