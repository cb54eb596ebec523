/*
 * Checks the rules behind the app's screens by writing progress straight into the lt and pr tables
 * and then opening screens on that state. store() is the write side of JobsTest's stored(): it
 * sets one cell of one day's row, so a test can make a day empty, part done or done before a
 * screen reads it. Tests loop over both programs or over several screens with the same assertions,
 * passing the table, column or class name as the message so a failure tells which case broke.
 */
package bw.forbooty.beautifulwaist;

import static bw.forbooty.beautifulwaist.JobsTest.db;
import static bw.forbooty.beautifulwaist.JobsTest.follow;
import static bw.forbooty.beautifulwaist.JobsTest.openDay;
import static bw.forbooty.beautifulwaist.JobsTest.stored;
import static bw.forbooty.beautifulwaist.JobsTest.tap;
import static bw.forbooty.beautifulwaist.JobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules that the jobs rest on: marking, counting, leaving part way, intro dialogs, bad extras. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * update() with a bound id changes only the existing row for that day and adds no row.
     */
    static void store(String table, int day, String column, int value) throws Exception {
        ContentValues values = new ContentValues();
        values.put(column, value);
        try (SQLiteDatabase db = db()) {
            db.update(table, values, "id = ?", new String[]{String.valueOf(day)});
        }
    }

    @Test
    public void dayScreensMarkDoneStartedNotStartedAndRestDays() throws Exception {
        // Each row pairs a day screen with its table and its day 13 sq target. Storing that target
        // marks sq done; a leg of 5 marks leg started, its target in #b60000 with the marker
        // hidden; taz, left as shipped, stays black and unmarked.
        Object[][] programs = {{ChoiceActivity.class, "lt", 75}, {ChoiceActivityProffi.class, "pr", 120}};
        for (Object[] program : programs) {
            Class<? extends Activity> screen = ((Class<?>) program[0]).asSubclass(Activity.class);
            String table = (String) program[1];
            store(table, 13, "sq", (Integer) program[2]);
            store(table, 13, "leg", 5);
            Activity day = openDay(screen, "13");
            assertEquals(View.VISIBLE, day.findViewById(R.id.imageView2_1).getVisibility());
            assertEquals(Color.parseColor("#b60000"), text(day, R.id.requestQueue).getCurrentTextColor());
            assertEquals(View.INVISIBLE, day.findViewById(R.id.imageView2_2).getVisibility());
            assertEquals(Color.BLACK, text(day, R.id.result_four).getCurrentTextColor());
            assertEquals(View.INVISIBLE, day.findViewById(R.id.imageView2_3).getVisibility());

            day = openDay(screen, "4");
            // Day 4 is a rest day in both programs: all three markers show the weekendru drawable.
            for (int marker : new int[]{R.id.imageView2_1, R.id.imageView2_2, R.id.imageView2_3}) {
                ImageView mark = day.findViewById(marker);
                assertEquals(View.VISIBLE, mark.getVisibility());
                assertEquals(R.drawable.weekendru, shadowOf(mark.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void everyExerciseCountsInStepsSavesPartWayAndStoresTheTargetWhenDone() throws Exception {
        // day screen, the picture that opens the exercise, table, column, day 13's target
        Object[][] exercises = {
                {ChoiceActivity.class, R.id.imageView1, "lt", "sq", 75},
                {ChoiceActivity.class, R.id.imageView2, "lt", "leg", 40},
                {ChoiceActivity.class, R.id.imageView3, "lt", "taz", 60},
                {ChoiceActivityProffi.class, R.id.imageView1, "pr", "sq", 120},
                {ChoiceActivityProffi.class, R.id.imageView2, "pr", "leg", 64},
                {ChoiceActivityProffi.class, R.id.imageView3, "pr", "taz", 96}};
        for (Object[] exercise : exercises) {
            Class<? extends Activity> screen = ((Class<?>) exercise[0]).asSubclass(Activity.class);
            int picture = (Integer) exercise[1];
            String table = (String) exercise[2];
            String column = (String) exercise[3];
            int target = (Integer) exercise[4];
            String name = table + "." + column;

            // Resets this column first, since the UPDATE further down in an earlier pass filled
            // every exercise column of the same table.
            store(table, 13, column, 0);
            Activity day = openDay(screen, "13");
            day.findViewById(picture).performClick();
            Activity level = follow(day);
            // textView109 adds 5; the back view saves the 5 and sets finish to 1.
            tap(level, R.id.textView109, 1);
            assertEquals(name, "5", text(level, R.id.textView116).getText().toString());
            level.findViewById(R.id.back).performClick();
            assertEquals(name, 5, stored(table, 13, column));
            assertEquals(name, 1, stored(table, 13, "finish"));

            day = follow(level);
            day.findViewById(picture).performClick();
            level = follow(day);
            // Resuming from 5, textView110 adds 10 to give 15, and a system back press saves it
            // too.
            tap(level, R.id.textView110, 1);
            level.onBackPressed();
            assertEquals(name, 15, stored(table, 13, column));

            day = follow(level);
            day.findViewById(picture).performClick();
            level = follow(day);
            // Resuming from 15, textView111 adds 20, so the count reads 35.
            tap(level, R.id.textView111, 1);
            assertEquals(name, "35", text(level, R.id.textView116).getText().toString());

            // each step overshoots from one below the target, and the target itself is stored;
            // with the other two exercises already done, the day is then done
            try (SQLiteDatabase db = db()) {
                // Sets each exercise of day 13 to its _n column, so the other two count as done.
                db.execSQL("UPDATE " + table + " SET sq = sq_n, leg = leg_n, taz = taz_n WHERE id = 13");
            }
            for (int step : new int[]{R.id.textView109, R.id.textView110, R.id.textView111}) {
                // From target - 1 each step overshoots: for light sq 74 + 5 = 79, 74 + 10 = 84 and
                // 74 + 20 = 94 all pass 75, yet 75 is stored, the screen finishes, finish becomes
                // 2 and the day screen opens again.
                store(table, 13, column, target - 1);
                day = openDay(screen, "13");
                day.findViewById(picture).performClick();
                level = follow(day);
                tap(level, step, 1);
                assertTrue(name, level.isFinishing());
                assertEquals(name, target, stored(table, 13, column));
                assertEquals(name, 2, stored(table, 13, "finish"));
                assertEquals(name, screen, follow(level).getClass());
            }
        }
    }

    @Test
    public void aStartEqualToTheTargetCompletesOnOneTap() throws Exception {
        store("lt", 9, "sq", 30);
        Activity day = openDay(ChoiceActivity.class, "9");
        day.findViewById(R.id.imageView1).performClick();
        Activity level = follow(day);
        // With 30 already stored for a target of 30, one tap gives 35, which passes the target, so
        // the screen finishes and stores 30, not 35.
        tap(level, R.id.textView109, 1);
        assertTrue(level.isFinishing());
        assertEquals(30, stored("lt", 9, "sq"));
    }

    @Test
    public void introDialogsShowOnFirstUseAndCloseOnlyByOk() throws Exception {
        // Both screens show the intro on day 1 of a fresh database; a back press leaves it open
        // and only btmclose shuts it; resetting ShadowDialog keeps the next screen from seeing
        // this dialog as its latest.
        for (Class<? extends Activity> screen : new Class[]{ChoiceActivity.class, Level1.class}) {
            openDay(screen, "1");
            Dialog intro = ShadowDialog.getLatestDialog();
            assertTrue(intro.isShowing());
            intro.onBackPressed();
            assertTrue(intro.isShowing());
            intro.findViewById(R.id.btmclose).performClick();
            assertFalse(intro.isShowing());
            ShadowDialog.reset();
        }
    }

    @Test
    public void introDialogsStayAwayOnceDayOneSquatsAreStored() throws Exception {
        // A stored light day 1 sq of 5 keeps both intro dialogs away, so no dialog is recorded at
        // all.
        store("lt", 1, "sq", 5);
        openDay(ChoiceActivity.class, "1");
        openDay(Level1.class, "1");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exerciseScreensWithoutTheirExtrasSaySomethingWentWrong() {
        for (Class<? extends Activity> screen : new Class[]{Level1.class, Level2.class, Level3.class,
                Level1_P.class, Level2_P.class, Level3_P.class}) {
            // Opened with only numberDay, each exercise screen puts the expected error text in
            // result_four; JobsTest opens the same screens this way for its banner checks.
            Activity level = openDay(screen, "3");
            assertEquals(screen.getSimpleName(), "Что то пошло не так",
                    text(level, R.id.result_four).getText().toString());
        }
    }
}
