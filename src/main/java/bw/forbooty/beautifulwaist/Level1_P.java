/*
 * Runs one day's squat screen: it opens the SQLite database through DatabaseHelper, caches up to
 * 30 rows of table pr into six int arrays, then reads the chosen day's row for a starting count
 * and a target. Three tap targets raise the count by 5, 10 or 20, and once it reaches the target
 * the row's sq is set to the target, a finish flag of 1 or 2 is written, and ChoiceActivityProffi
 * is started. Leaving through the back image or the system back button writes finish 1 and the
 * displayed count instead. The click listeners read fields that onCreate sets from the queries, so
 * those queries must run before any tap. A banner and an interstitial ad load at start, and the
 * interstitial is shown on each exit path.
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

public class Level1_P extends AppCompatActivity {
    /**
     * Thirty values, the same length as the cached arrays; onBackPressed is the only place they
     * leave this class, as the valueProfSquats extra.
     */
    String[] profSquats = {"8", "13", "16", "0", "19", "24", "32", "0", "48", "80", "104", "0", "120", "136", "144", "0", "160", "176", "192", "0", "208", "224", "240", "0", "256", "272", "288", "0", "304", "320"};
    private AdView mBannerAd;
    private InterstitialAd mInterstitial;
    Button button;
    TextView textView1045;
    TextView textView1044;
    TextView textView1;
    TextView textView109;
    TextView textView110;
    TextView textView111;
    TextView textView116;
    TextView textView555;
    int numbers;
    private DatabaseHelper mDBHelper;
    private SQLiteDatabase mDb;
    /**
     * Filled in row order from SELECT * FROM pr, one slot per row, from columns 1 to 6 in turn: sq
     * from 1, leg 2, taz 3, and the _n arrays from 4, 5 and 6. Only 30 slots exist.
     */
    int [] array_bd_sq = new  int [30];
    int [] array_bd_leg = new  int [30];
    int [] array_bd_taz = new  int [30];
    int [] array_bd_sq_n = new  int [30];
    int [] array_bd_leg_n = new  int [30];
    int [] array_bd_taz_n = new  int [30];

    Integer idtextview = 0;
    String valueex1, valueex2, valueex3;
    String numberMassive;
    String numberAsString;
    String countText;
    /**
     * Column of the day's row that gives the target: it stays 0 unless valueEx1 parses to a number
     * above 0, and then it becomes 4, the column the sq_n values come from.
     */
    Integer columndb = 0;
    /**
     * Count read from column 1 of the day's row; it seeds ex1.
     */
    int sqfinish = 0;
    /**
     * Target from column columndb; a tap that brings ex1 to or past it completes the day.
     */
    int sqneed = 0;
    String numberDay;
    /**
     * Day number parsed from the numberDay extra; it is the id in every query and update on pr,
     * and ex - 1 is that day's index into the arrays.
     */
    int ex;
    /**
     * Running count shown in textView116; it starts at sqfinish and changes only through the three
     * buttons.
     */
    int ex1;
    String sq = "";
    String leg = "";
    String taz = "";
    String sq_n = "";
    String leg_n = "";
    String taz_n = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.universal_levels);

        mBannerAd = (AdView)findViewById(R.id.adView1);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Called without waiting for the empty initialization callback above.
        showBannerAd();

        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getString(R.string.fullscreenad));
        AdRequest request = new AdRequest.Builder()
                .build();
        mInterstitial.loadAd(request);
        mDBHelper = new DatabaseHelper(this);
        try {
            // Runs before the database is opened; an IOException here is rethrown as an Error,
            // which stops the activity from starting.
            mDBHelper.updateDataBase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }
        try {
            mDb = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        try
        {
            // Any exception in this block, such as a non-numeric cell or more rows than slots,
            // ends the loading early and leaves the remaining slots at 0, and the finish checks
            // later compare against those zeros.
            Cursor cursor = mDb.rawQuery("SELECT * FROM pr", null);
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
                i++;
                cursor.moveToNext();
            }
            cursor.close();
        }
        catch (Exception e) {
        }

        try {
            Intent intent = getIntent();

            valueex1 = intent.getStringExtra("valueEx1");
            // A missing or non-numeric valueEx1 throws here and skips the rest of this block, so
            // ex and sqneed stay 0 and the error text is shown.
            idtextview = Integer.valueOf(valueex1);
            if (idtextview > 0) {
                columndb = 4;
            }

            valueex2 = intent.getStringExtra("valueEx2");

            valueex3 = intent.getStringExtra("valueEx3");

            numberDay = intent.getStringExtra("numberDay");

            textView1044 = (TextView) findViewById(R.id.textView1044);
            textView1045 = (TextView) findViewById(R.id.textView1045);
            textView1 = (TextView) findViewById(R.id.textView1);
            textView1.setText(numberDay);
            // numberDay must parse as an integer; it becomes the row id for all later queries and
            // updates.
            ex = Integer.valueOf(numberDay);
//вытаскиваем наши данные
            Cursor cursor = mDb.rawQuery("SELECT * FROM pr WHERE id = ?", new String[]{String.valueOf(ex)});
            cursor.moveToFirst();
            // If no row has this id, getString throws on the empty cursor and control goes to the
            // catch below.
            textView1044.setText(cursor.getString(columndb));
            textView1045.setText(cursor.getString(columndb));

            sqneed = cursor.getInt(columndb);
            cursor.close();
        } catch (Exception zx) {
            // On failure the error text goes to the result_four view, and textView1045 is rebound
            // to that view.
            textView1045 = (TextView) findViewById(R.id.result_four);
            textView1045.setText("Что то пошло не так");
        }

        //Все кнопки
        textView109 = (TextView) findViewById(R.id.textView109);
        textView110 = (TextView) findViewById(R.id.textView110);
        textView111 = (TextView) findViewById(R.id.textView111);

        //Характеристики
        textView116 = (TextView) findViewById(R.id.textView116);

        try
        {
            //вытаскиваем наши данные
            Cursor cursor = mDb.rawQuery("SELECT * FROM pr WHERE id = ?", new String[]{String.valueOf(ex)});
            cursor.moveToFirst();
            // Column 1 supplies the shown count, its int for ex1, and countText, the text the back
            // paths save. If the day row is missing, these stay at 0 and null and the label reads
            // bad.
            textView116.setText(cursor.getString(1));
            sqfinish = cursor.getInt(1);
            countText = cursor.getString(1);
            cursor.close();
        }
        catch (Exception ex3) {
            textView116.setText("bad");
        }

        // Copied once; the listeners change only ex1, so sqfinish keeps the starting count.
        ex1 = sqfinish;


        textView109.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Taps add only while ex1 <= sqneed, and the check after the add decides
                // completion. With sqfinish 0 and sqneed 13, taps give 5, 10, 15; at 15 the day
                // completes and sq is saved as 13, not 15. If ex1 already exceeds sqneed, the add
                // is skipped and the first tap completes at once.
                if (ex1 <= sqneed) {
                    ex1 = ex1+5;
                    countText = Integer.toString(ex1);
                    textView116.setText(countText);
                }
                if (ex1 >= sqneed) {
                    try {
                        Intent intent = new Intent(Level1_P.this, ChoiceActivityProffi.class);

                        intent.putExtra("numberDay", numberDay);

                        intent.putExtra("valueEx1", valueex1);

                        ContentValues cv = new ContentValues();
                        // The stored value is the target, however far past it the count went.
                        cv.put("sq", sqneed);
                        // обновляем строку
                        mDb.update("pr", cv, "id =?", new String[]{String.valueOf(ex)});
                        // The loop runs once, for this day's index, with the target just stored,
                        // so "finish" becomes 2 only when all three exercises of the day are done.
                        array_bd_sq[ex - 1] = sqneed;
                        for (int i = ex - 1; i < ex; i++) {
                            // The | and & act on booleans here, so every comparison is evaluated;
                            // the else-if is the exact opposite of the if, so one of the two
                            // updates runs. The leg and taz values are the ones cached when the
                            // screen opened.
                            if (array_bd_sq[i] != array_bd_sq_n[i]
                            | array_bd_leg[i] != array_bd_leg_n[i]
                            | array_bd_taz[i] != array_bd_taz_n[i]) {
                                ContentValues cv1 = new ContentValues();
                                cv1.put("finish", 1);
                                mDb.update("pr", cv1, "id =?", new String[]{String.valueOf(ex)});
                            } else if (array_bd_sq[i] == array_bd_sq_n[i]
                                    & array_bd_leg[i] == array_bd_leg_n[i]
                                    & array_bd_taz[i] == array_bd_taz_n[i]) {
                                ContentValues cv1 = new ContentValues();
                                cv1.put("finish", 2);
                                mDb.update("pr", cv1, "id =?", new String[]{String.valueOf(ex)});
                            }
                        }
                        // The writes happen before the next screen starts. An exception anywhere
                        // in this try is swallowed, and the interstitial below is still shown.
                        startActivity(intent);
                        finish();
                    } catch (Exception ax1) {}
                    mInterstitial.show();
                }
            }
        });

        textView110.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same flow as the 5-step button with a step of 10: from 0 toward a target of 13,
                // taps give 10 then 20, completing on the second.
                if (ex1 <= sqneed) {
                    ex1 = ex1+10;
                    countText = Integer.toString(ex1);
                    textView116.setText(countText);
                }
                if (ex1 >= sqneed) {
                    try {
                        Intent intent = new Intent(Level1_P.this, ChoiceActivityProffi.class);
                        intent.putExtra("numberDay", numberDay);
                        intent.putExtra("valueEx1", valueex1);
                        ContentValues cv = new ContentValues();
                        cv.put("sq", sqneed);
                        // обновляем строку
                        mDb.update("pr", cv, "id =?", new String[]{String.valueOf(ex)});
                        array_bd_sq[ex - 1] = sqneed;
                        for (int i = ex - 1; i < ex; i++) {
                            if (array_bd_sq[i] != array_bd_sq_n[i]
                                    | array_bd_leg[i] != array_bd_leg_n[i]
                                    | array_bd_taz[i] != array_bd_taz_n[i]) {
                                ContentValues cv1 = new ContentValues();
                                cv1.put("finish", 1);
                                mDb.update("pr", cv1, "id =?", new String[]{String.valueOf(ex)});
                            } else if (array_bd_sq[i] == array_bd_sq_n[i]
                                    & array_bd_leg[i] == array_bd_leg_n[i]
                                    & array_bd_taz[i] == array_bd_taz_n[i]) {
                                ContentValues cv1 = new ContentValues();
                                cv1.put("finish", 2);
                                mDb.update("pr", cv1, "id =?", new String[]{String.valueOf(ex)});
                            }
                        }
                        startActivity(intent);
                        finish();
                    } catch (Exception ax12) {}
                    mInterstitial.show();
                }
            }
        });

        textView111.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With a step of 20, one tap takes a count of 0 to 20 and completes any target
                // from 0 to 20.
                if (ex1 <= sqneed) {
                    ex1 = ex1+20;
                    countText = Integer.toString(ex1);
                    textView116.setText(countText);
                }
                if (ex1 >= sqneed) {
                    try {
                        Intent intent = new Intent(Level1_P.this, ChoiceActivityProffi.class);
                        intent.putExtra("numberDay", numberDay);
                        intent.putExtra("valueEx1", valueex1);
                        ContentValues cv = new ContentValues();
                        cv.put("sq", sqneed);
                        // обновляем строку
                        mDb.update("pr", cv, "id =?", new String[]{String.valueOf(ex)});
                        array_bd_sq[ex - 1] = sqneed;
                        for (int i = ex - 1; i < ex; i++) {
                            if (array_bd_sq[i] != array_bd_sq_n[i]
                                    | array_bd_leg[i] != array_bd_leg_n[i]
                                    | array_bd_taz[i] != array_bd_taz_n[i]) {
                                ContentValues cv1 = new ContentValues();
                                cv1.put("finish", 1);
                                mDb.update("pr", cv1, "id =?", new String[]{String.valueOf(ex)});
                            } else if (array_bd_sq[i] == array_bd_sq_n[i]
                                    & array_bd_leg[i] == array_bd_leg_n[i]
                                    & array_bd_taz[i] == array_bd_taz_n[i]) {
                                ContentValues cv1 = new ContentValues();
                                cv1.put("finish", 2);
                                mDb.update("pr", cv1, "id =?", new String[]{String.valueOf(ex)});
                            }
                        }
                        startActivity(intent);
                        finish();
                    } catch (Exception ax122) {}
                    mInterstitial.show();
                }
            }
        });

        ImageView back = (ImageView) findViewById(R.id.back);
        // Leaving by the back image marks the row with finish 1 and saves the current count as
        // text in "sq". If that query failed, countText is null and null is what gets written.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ContentValues cv = new ContentValues();
                    cv.put("finish", 1);
                    mDb.update("pr", cv, "id =?", new String[]{String.valueOf(ex)});
                    ContentValues cv1 = new ContentValues();
                    // countText holds the last displayed count, or the original column 1 text if no
                    // button was tapped.
                    cv1.put("sq", countText);
                    // обновляем строку
                    mDb.update("pr", cv1, "id =?", new String[]{String.valueOf(ex)});
                    // Only numberDay and valueEx1 are passed on, the same pair as the completing
                    // taps.
                    Intent i = new Intent(Level1_P.this, ChoiceActivityProffi.class);
                    i.putExtra("numberDay", numberDay);
                    i.putExtra("valueEx1", valueex1);
                    startActivity(i);
                    finish();
                } catch (Exception ax123) {}
                mInterstitial.show();
            }
        });
        //Полноэкранный режим
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Loads the banner that onCreate found, so it must run after mBannerAd is assigned; the
     * request adds a test device id through addTestDevice.
     */
    private void showBannerAd() {
        // Forming Ad Request
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mBannerAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Same writes as the back image: finish 1, then countText in sq. The intent differs,
        // carrying the profSquats array under valueProfSquats and no valueEx1.
        try {
            ContentValues cv = new ContentValues();
            cv.put("finish", 1);
            mDb.update("pr", cv, "id =?", new String[]{String.valueOf(ex)});
            ContentValues cv1 = new ContentValues();
            cv1.put("sq", countText);
            // обновляем строку
            mDb.update("pr", cv1, "id =?", new String[]{String.valueOf(ex)});
            Intent i = new Intent(Level1_P.this, ChoiceActivityProffi.class);
            i.putExtra("numberDay", numberDay);
            i.putExtra("valueProfSquats", profSquats);
            startActivity(i);
            finish();
        } catch (Exception ax1234) {}
        // super.onBackPressed is not called, so the screen closes only through the finish call
        // above; if the try throws, the screen stays open and the interstitial is still shown.
        mInterstitial.show();
    }

    // The helper and the database it opened are closed when the screen goes away.
    @Override
    protected void onDestroy() {
        mDBHelper.close();
        super.onDestroy();
    }
}
