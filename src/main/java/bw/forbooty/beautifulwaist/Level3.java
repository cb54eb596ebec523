/*
 * Runs one exercise screen of a day's workout: it loads every row of the SQLite table lt into
 * parallel int arrays, reads the day's current count and its target from the row whose id is the
 * numberDay extra, and lets three taps add 5, 10 or 20 to the count. When the count reaches the
 * target, the target is written to the taz column, the row's three column pairs are compared to
 * set finish to 2 or 1, and control passes to ChoiceActivity with the day and valueEx3 extras.
 * Leaving early through the back icon or the system back key sets finish to 1 and saves the
 * partial count instead. Banner and interstitial ads are requested in onCreate, and the
 * interstitial is shown after each of these ways of leaving.
 */
package bw.forbooty.beautifulwaist;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;

/**
 * Screen state lives in fields so the anonymous click listeners can read and change it after
 * onCreate returns.
 */
public class Level3 extends AppCompatActivity {

    TextView textView1044;
    TextView textView1045, textView1;
    private AdView mBannerAd;
    private DatabaseHelper mDBHelper;
    private SQLiteDatabase mDb;
    /**
     * ex is the lt row id parsed from numberDay; ex1 is the running count shown in textView116,
     * seeded from the row's column 3.
     */
    int ex, ex1;
    /**
     * Parallel arrays filled in the order rows are read, at most 30 rows; slot i holds columns 1
     * to 6 of the i-th row, and the tap handlers compare columns 1, 2 and 3 with columns 4, 5 and
     * 6.
     */
    int[] array_bd_sq = new int[30];
    int[] array_bd_leg = new int[30];
    int[] array_bd_taz = new int[30];
    int[] array_bd_sq_n = new int[30];
    int[] array_bd_leg_n = new int[30];
    int[] array_bd_taz_n = new int[30];

    /**
     * columndb selects which column of the day's row supplies the target: 0 by default, 6 once
     * valueEx3 parses to a number above zero.
     */
    Integer idtextview = 0, columndb = 0;
    /**
     * sqfinish is the count read from column 3 at start; sqneed is the target that ends the
     * exercise.
     */
    int sqfinish = 0;
    int sqneed = 0;
    String sq = "", leg = "", taz = "", sq_n = "", leg_n = "", taz_n = "";
    int numbers;
    String numberMassive, numberAsString;
    TextView textView, textView109, textView110, textView111, textView555, textView116;
    String numberDay;
    ImageView imageView4;
    Button button;

    String countText, valueex1, valueex2, valueex3;
    private InterstitialAd mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.universal_levels);



        // The banner is loaded at once, and the interstitial is requested here so it is ready for
        // show() in the leave handlers.
        mBannerAd = findViewById(R.id.adView1);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        showBannerAd();


        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getString(R.string.fullscreenad));
        AdRequest adRequestInt = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequestInt);



        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }

        });

        // updateDataBase has to run before getWritableDatabase; an IOException there becomes an
        // uncaught Error that stops onCreate.
        mDBHelper = new DatabaseHelper(this);

        try {
            mDBHelper.updateDataBase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }

        // A failed open is rethrown, so none of the code below runs without mDb.
        try {
            mDb = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        ///// MAIN MASSSSIVE
        try {
            // Any failure while loading, such as a non-numeric cell or a 31st row overflowing the
            // arrays, is swallowed and stops the loop, leaving the remaining slots at 0 and the
            // cursor open.
            Cursor cursor = mDb.rawQuery("SELECT * FROM lt", null);
            cursor.moveToFirst();
            int i = 0;

            while (!cursor.isAfterLast()) {

                sq = cursor.getString(1);
                array_bd_sq[i] = Integer.parseInt(sq);

                leg = cursor.getString(2);
                array_bd_leg[i] = Integer.parseInt(leg);

                taz = cursor.getString(3);
                array_bd_taz[i] = Integer.parseInt(taz);

                sq_n = cursor.getString(4);
                array_bd_sq_n[i] = Integer.parseInt(sq_n);

                leg_n = cursor.getString(5);
                array_bd_leg_n[i] = Integer.parseInt(leg_n);

                taz_n = cursor.getString(6);
                array_bd_taz_n[i] = Integer.parseInt(taz_n);

                // i is both the row counter and the array slot, so slot order follows the cursor
                // order.
                i++;

                cursor.moveToNext();
            }
            cursor.close();

        } catch (Exception ignored) {
        }
        ///// MAIN MASSSSIVE

        imageView4 = (ImageView) findViewById(R.id.imageView4);   // gif
        imageView4.setImageResource(R.drawable.bedra_gif);

        TextView exerciseName = (TextView) findViewById(R.id.textView105);
        exerciseName.setText(R.string.nameExersize3);


        // If valueEx3 or numberDay is missing or not a number, Integer.valueOf throws, the rest of
        // this block is skipped and the error text goes to result_four; ex then stays 0.
        try {
            Intent intent = getIntent();
            valueex1 = intent.getStringExtra("valueEx1");

            valueex2 = intent.getStringExtra("valueEx2");

            valueex3 = intent.getStringExtra("valueEx3");
            idtextview = Integer.valueOf(valueex3);
            // Example: valueEx3 "2" gives idtextview 2, so the target comes from column 6; "0"
            // leaves columndb at 0, so column 0 of the row is used.
            if (idtextview > 0) {
                columndb = 6;
            }


            numberDay = intent.getStringExtra("numberDay");


            textView1044 = (TextView) findViewById(R.id.textView1044);
            textView1045 = (TextView) findViewById(R.id.textView1045);


            textView1 = (TextView) findViewById(R.id.textView1);
            textView1.setText(numberDay);
            ex = Integer.valueOf(numberDay);

            // Both labels and sqneed take the same column columndb; an id with no matching row
            // makes getString throw, which lands in the catch.
            Cursor cursor1 = mDb.rawQuery("SELECT * FROM lt WHERE id = ?", new String[]{String.valueOf(ex)});
            cursor1.moveToFirst();
            textView1044.setText(cursor1.getString(columndb));
            textView1045.setText(cursor1.getString(columndb));

            sqneed = cursor1.getInt(columndb);
            cursor1.close();

        } catch (Exception e) {
            textView1045 = (TextView) findViewById(R.id.result_four);
            textView1045.setText("Что то пошло не так");
        }


        textView109 = (TextView) findViewById(R.id.textView109);
        textView110 = (TextView) findViewById(R.id.textView110);
        textView111 = (TextView) findViewById(R.id.textView111);
        textView116 = (TextView) findViewById(R.id.textView116);

        // This second read of the same row runs even if the block above failed; if the row cannot
        // be read, textView116 shows "bad", sqfinish stays 0 and countText stays null.
        try {
            Cursor cursor1 = mDb.rawQuery("SELECT * FROM lt WHERE id = ?", new String[]{String.valueOf(ex)});
            cursor1.moveToFirst();
            textView116.setText(cursor1.getString(3));
            sqfinish = cursor1.getInt(3);
            // countText keeps the current count as text; it is what the back handlers save to "taz"
            // if the user leaves before finishing.
            countText = cursor1.getString(3);
            cursor1.close();

        } catch (Exception e) {
            textView116.setText("bad");
        }

        // The running count starts from the stored column 3 value, not from zero.
        ex1 = sqfinish;


        // The +5, +10 and +20 handlers share the same logic and differ only in the step added.
        textView109.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count grows only while it is not above the target, so a tap can overshoot: a
                // count of 25 with step 20 and target 30 becomes 45.
                if (ex1 <= sqneed) {
                    ex1 = ex1 + 5;
                    countText = Integer.toString(ex1);
                    textView116.setText(countText);
                }
                // Reaching or passing the target ends the exercise; a count already above the
                // target at start skips the add and finishes on the first tap.
                if (ex1 >= sqneed) {

                    try {
                        Intent iChoice = new Intent(Level3.this, ChoiceActivity.class);
                        iChoice.putExtra("numberDay", numberDay);
                        iChoice.putExtra("valueEx3", valueex3);

                        ContentValues cv = new ContentValues();
                        // The target is saved, not ex1, so an overshoot to 45 with target 30 is
                        // stored as 30.
                        cv.put("taz", sqneed);
                        mDb.update("lt", cv, "id =?",
                                new String[]{String.valueOf(ex)});

                        //// победа или поражение
                        array_bd_taz[ex - 1] = sqneed;
                        // The loop runs once, for slot ex - 1, taken as the slot of row id ex;
                        // this matches only when the first query returned rows in id order
                        // starting at id 1. The slot's taz value was just set to sqneed so the
                        // comparison sees the saved count.
                        for (int i = ex - 1; i < ex; i++) {
                            boolean s1 = array_bd_sq[i] == array_bd_sq_n[i];
                            boolean s2 = array_bd_leg[i] == array_bd_leg_n[i];
                            boolean s3 = array_bd_taz[i] == array_bd_taz_n[i];
                            // finish becomes 2 only when all three column pairs of the slot are
                            // equal.
                            if (s1 & s2 & s3) {
                                ContentValues cv1 = new ContentValues();
                                cv1.put("finish", 2);
                                mDb.update("lt", cv1, "id =?",
                                        new String[]{String.valueOf(ex)});
                            } else {
                                // The p tests are the negation of the s tests, so reaching this
                                // branch always leads to finish = 1.
                                boolean p1 = array_bd_sq[i] != array_bd_sq_n[i];
                                boolean p2 = array_bd_leg[i] != array_bd_leg_n[i];
                                boolean p3 = array_bd_taz[i] != array_bd_taz_n[i];
                                if (p1 | p2 | p3) {
                                    ContentValues cv2 = new ContentValues();
                                    cv2.put("finish", 1);
                                    mDb.update("lt", cv2, "id =?",
                                            new String[]{String.valueOf(ex)});

                                }
                            }
                        }

                        // ChoiceActivity receives the same numberDay and valueEx3 that opened this
                        // screen.
                        startActivity(iChoice);
                        finish();
                    } catch (Exception e) {

                    }
                    // show() runs whether or not the try block threw, after the switch to
                    // ChoiceActivity has been requested.
                    mInterstitial.show();
                }
            }
        });

        textView110.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ex1 <= sqneed) {
                    // Same flow as the +5 handler with a step of 10; from 25 with target 30, one
                    // tap gives 35 and saves 30.
                    ex1 = ex1 + 10;
                    countText = Integer.toString(ex1);
                    textView116.setText(countText);
                }
                if (ex1 >= sqneed) {

                    try {
                        Intent iChoice = new Intent(Level3.this, ChoiceActivity.class);
                        iChoice.putExtra("numberDay", numberDay);
                        iChoice.putExtra("valueEx3", valueex3);

                        ContentValues cv = new ContentValues();
                        cv.put("taz", sqneed);
                        mDb.update("lt", cv, "id =?",
                                new String[]{String.valueOf(ex)});

                        //// победа или поражение
                        array_bd_taz[ex - 1] = sqneed;
                        for (int i = ex - 1; i < ex; i++) {
                            boolean s1 = array_bd_sq[i] == array_bd_sq_n[i];
                            boolean s2 = array_bd_leg[i] == array_bd_leg_n[i];
                            boolean s3 = array_bd_taz[i] == array_bd_taz_n[i];
                            if (s1 & s2 & s3) {
                                ContentValues cv1 = new ContentValues();
                                cv1.put("finish", 2);
                                mDb.update("lt", cv1, "id =?",
                                        new String[]{String.valueOf(ex)});
                            } else {
                                boolean p1 = array_bd_sq[i] != array_bd_sq_n[i];
                                boolean p2 = array_bd_leg[i] != array_bd_leg_n[i];
                                boolean p3 = array_bd_taz[i] != array_bd_taz_n[i];
                                if (p1 | p2 | p3) {
                                    ContentValues cv2 = new ContentValues();
                                    cv2.put("finish", 1);
                                    mDb.update("lt", cv2, "id =?",
                                            new String[]{String.valueOf(ex)});
                                }
                            }
                        }

                        startActivity(iChoice);
                        finish();
                    } catch (Exception e) {

                    }
                    mInterstitial.show();
                }
            }
        });

        textView111.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ex1 <= sqneed) {
                    // Step of 20; from 15 with target 30, one tap gives 35, which finishes the
                    // exercise and saves 30.
                    ex1 = ex1 + 20;
                    countText = Integer.toString(ex1);
                    textView116.setText(countText);
                }
                if (ex1 >= sqneed) {

                    try {
                        Intent iChoice = new Intent(Level3.this, ChoiceActivity.class);
                        iChoice.putExtra("numberDay", numberDay);
                        iChoice.putExtra("valueEx3", valueex3);

                        ContentValues cv = new ContentValues();
                        cv.put("taz", sqneed);
                        mDb.update("lt", cv, "id =?", new String[]{String.valueOf(ex)});

                        //// победа или поражение
                        array_bd_taz[ex - 1] = sqneed;
                        for (int i = ex - 1; i < ex; i++) {
                            boolean s1 = array_bd_sq[i] == array_bd_sq_n[i];
                            boolean s2 = array_bd_leg[i] == array_bd_leg_n[i];
                            boolean s3 = array_bd_taz[i] == array_bd_taz_n[i];
                            if (s1 & s2 & s3) {
                                ContentValues cv1 = new ContentValues();
                                cv1.put("finish", 2);
                                mDb.update("lt", cv1, "id =?",
                                        new String[]{String.valueOf(ex)});
                            } else {
                                boolean p1 = array_bd_sq[i] != array_bd_sq_n[i];
                                boolean p2 = array_bd_leg[i] != array_bd_leg_n[i];
                                boolean p3 = array_bd_taz[i] != array_bd_taz_n[i];
                                if (p1 | p2 | p3) {
                                    ContentValues cv2 = new ContentValues();
                                    cv2.put("finish", 1);
                                    mDb.update("lt", cv2, "id =?",
                                            new String[]{String.valueOf(ex)});
                                }
                            }
                        }
                        startActivity(iChoice);
                        finish();

                    } catch (Exception e) {

                    }
                    mInterstitial.show();
                }

            }
        });

        //КНОПКА НАЗАД
        ImageView back = (ImageView) findViewById(R.id.back);
        // Leaving early always marks the row with finish = 1 and saves the partial count from
        // countText. If the column 3 read failed, it is still null and "taz" is written as NULL.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two updates run in this order, so if the first throws, neither the count nor
                // the navigation happens, though the interstitial is still shown.
                try {
                    ContentValues cv = new ContentValues();
                    cv.put("finish", 1);
                    mDb.update("lt", cv, "id =?",
                            new String[]{String.valueOf(ex)});

                    ContentValues cv2 = new ContentValues();
                    cv2.put("taz", countText);
                    mDb.update("lt", cv2, "id =?",
                            new String[]{String.valueOf(ex)});

                    Intent iChoice = new Intent(Level3.this, ChoiceActivity.class);
                    iChoice.putExtra("numberDay", numberDay);
                    iChoice.putExtra("valueEx3", valueex3);

                    startActivity(iChoice);
                    finish();
                } catch (Exception e) {

                }
                mInterstitial.show();
            }
        });

        // УБРАТЬ СОСТОЯНИЕ И ПАНЕЛЬ
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showBannerAd() {
        // The banner request registers one test device ID with the ad library.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("75651DDCBB98C2A2F79A0300315EFD00")
                .build();
        mBannerAd.loadAd(adRequest);
    }


    /**
     * System back repeats the back-icon handler: finish = 1, countText saved to taz, then
     * ChoiceActivity. super.onBackPressed is not called, so only the explicit finish() closes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        try {
            ContentValues cv = new ContentValues();
            cv.put("finish", 1);
            mDb.update("lt", cv, "id =?",
                    new String[]{String.valueOf(ex)});

            ContentValues cv2 = new ContentValues();
            cv2.put("taz", countText);
            mDb.update("lt", cv2, "id =?",
                    new String[]{String.valueOf(ex)});

            Intent iChoice = new Intent(Level3.this, ChoiceActivity.class);
            iChoice.putExtra("numberDay", numberDay);
            iChoice.putExtra("valueEx3", valueex3);

            startActivity(iChoice);
            finish();
        } catch (Exception e) {

        }
        // Shown after the try block whatever its outcome, as in the on-screen handlers.
        mInterstitial.show();
    }

    // The helper and the database it opened are closed when the screen goes away.
    @Override
    protected void onDestroy() {
        mDBHelper.close();
        super.onDestroy();
    }
}
