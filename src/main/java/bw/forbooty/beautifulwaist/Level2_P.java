/*
 * Runs one exercise screen for a chosen day. It opens the local SQLite database through
 * DatabaseHelper, caches the six numeric columns of every row of table pr, and reads the day's
 * target and current count from the row whose id is the numberDay extra. Three tap targets raise
 * the count by 5, 10 or 20. Once the count reaches the target, the handler stores the target, sets
 * the row's finish column from whether all three column pairs match, and returns to
 * ChoiceActivityProffi with the same numberDay and valueEx2 extras. The back arrow and the system
 * back key instead store the current count text and set finish to 1, and every exit path then
 * calls show on the interstitial loaded in onCreate.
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

public class Level2_P extends AppCompatActivity {

    /**
     * Per-row copies of columns 1 to 6 of table pr, filled in cursor order by the full scan in
     * onCreate; slot i is the i-th row returned, and at most 30 rows fit.
     */
    int[] array_bd_sq = new int[30];
    int[] array_bd_leg = new int[30];
    int[] array_bd_taz = new int[30];
    /**
     * The _n arrays hold columns 4 to 6, which the completion check compares one to one against
     * columns 1 to 3 of the same row.
     */
    int[] array_bd_sq_n = new int[30];
    int[] array_bd_leg_n = new int[30];
    int[] array_bd_taz_n = new int[30];

    /**
     * Parsed from the valueEx2 extra; a value above zero selects column 5 as the target column,
     * otherwise columndb stays 0.
     */
    Integer idtextview = 0;
    /**
     * Column index of the day's row that supplies the target shown in textView1044 and
     * textView1045 and stored in sqneed.
     */
    Integer columndb = 0;
    String sq = "";
    String leg = "";
    String taz = "";
    String sq_n = "";
    String leg_n = "";
    String taz_n = "";
    Button button;
    TextView textView;
    TextView textView1044;
    TextView textView1045;
    TextView textView109;
    TextView textView110;
    TextView textView111;
    TextView textView116;
    ImageView imageView4;
    TextView textView1;
    TextView textView555;

    private DatabaseHelper mDBHelper;
    private SQLiteDatabase mDb;

    String valueex1;
    String valueex2;
    String valueex3;
    String numberMassive;
    String numberAsString;
    String numberDay;
    String countText;
    /**
     * Row id of the current day, parsed from numberDay; every query and update uses it in the id =
     * ? clause, and ex - 1 is its slot in the cached arrays.
     */
    int ex;
    int numbers;
    /**
     * Running count shown in textView116; it starts at sqfinish and only the three tap handlers
     * raise it.
     */
    int ex1;

    /**
     * Count read from column 2 of the day's row on entry; stays 0 if that read fails.
     */
    int sqfinish = 0;
    /**
     * Target count from column columndb of the day's row; stays 0 if the read fails, and reaching
     * it ends the exercise.
     */
    int sqneed = 0;

    private AdView mBannerAd;
    private InterstitialAd mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.universal_levels);


        mBannerAd = findViewById(R.id.adView1);

        // The completion callback is empty and the ad loads below are not placed in it, so they
        // run without waiting for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //баннерная реклама
        showBannerAd();

        //полноэкранная реклама
        mInterstitial = new InterstitialAd(this);
        // Loaded once here and shown by whichever exit handler runs.
        mInterstitial.setAdUnitId(getString(R.string.fullscreenad));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest);


        mDBHelper = new DatabaseHelper(this);
        try {

            // The database must be updated before it is opened; an IOException becomes an Error
            // that nothing here catches, so the screen never runs without data.
            mDBHelper.updateDataBase();

        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }
        try {
            // An SQLException from opening is rethrown unchanged.
            mDb = mDBHelper.getWritableDatabase();

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        try {

            // Scans every row of pr into the six arrays by position, parsing each column from its
            // string form. A non-numeric value or a 31st row throws, the empty catch ends the scan
            // there, and the remaining slots keep 0.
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
        } catch (Exception e) {

        }

        //гиф
        imageView4 = findViewById(R.id.imageView4);
        imageView4.setImageResource(R.drawable.mahi_gif);
        TextView exerciseName = findViewById(R.id.textView105);
        exerciseName.setText(R.string.nameExersize2);

        try {
            Intent intent = getIntent();

            valueex1 = intent.getStringExtra("valueEx1");

            valueex2 = intent.getStringExtra("valueEx2");
            // Integer.valueOf throws on a null or non-numeric valueEx2, which skips the rest of
            // this block and leaves columndb at 0.
            idtextview = Integer.valueOf(valueex2);
            if (idtextview > 0) {
                columndb = 5;
            }

            valueex3 = intent.getStringExtra("valueEx3");
            numberDay = intent.getStringExtra("numberDay");

            textView1044 = findViewById(R.id.textView1044);
            textView1045 = findViewById(R.id.textView1045);
            textView1 = findViewById(R.id.textView1);
            textView1.setText(numberDay);

            // A missing or non-numeric numberDay throws here, so ex stays 0 and the catch shows
            // the error text.
            ex = Integer.valueOf(numberDay);
            //запрос к бд
            Cursor cursor = mDb.rawQuery("SELECT * FROM pr WHERE id = ?", new String[]{String.valueOf(ex)});
            cursor.moveToFirst();
            //заполнение первой цифры
            textView1044.setText(cursor.getString(columndb));
            textView1045.setText(cursor.getString(columndb));
            sqneed = cursor.getInt(columndb);
            cursor.close();
        } catch (Exception e) {
            // On any failure the message goes to the result_four view, and sqneed keeps 0.
            textView1045 = findViewById(R.id.result_four);
            textView1045.setText("Что то пошло не так");
        }

        textView109 = findViewById(R.id.textView109);
        textView110 = findViewById(R.id.textView110);
        textView111 = findViewById(R.id.textView111);
        textView116 = findViewById(R.id.textView116);

        try {
            //заполнение поля работы с выполнением
            Cursor cursor = mDb.rawQuery("SELECT * FROM pr WHERE id = ?", new String[]{String.valueOf(ex)});
            cursor.moveToFirst();
            textView116.setText(cursor.getString(2));
            sqfinish = cursor.getInt(2);
            // countText keeps the text form of the current count. The back handlers write it back
            // as-is.
            countText = cursor.getString(2);
            cursor.close();
        } catch (Exception e) {
            textView116.setText("bad");
        }





        // Example: a stored count of 10 with a target of 20 starts ex1 at 10. A +5 tap shows 15
        // and stays on the screen; a later +10 tap shows 25 and completes.
        ex1 = sqfinish;
        textView109.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increments only while the count is at or below the target, so a count already
                // past it is not raised. The second check is separate so that the tap which
                // reaches or passes the target also completes. A count equal to the target on
                // entry is still raised by one step before completing.
                if (ex1 <= sqneed) {
                    ex1 = ex1 + 5;
                    countText = Integer.toString(ex1);
                    textView116.setText(countText);
                }
                if (ex1 >= sqneed) {
                    try {
                        // Create new Intent...
                        Intent intent = new Intent(Level2_P.this, ChoiceActivityProffi.class);
                        // numberDay and valueEx2 are forwarded unchanged as the strings this
                        // screen received.
                        intent.putExtra("numberDay", numberDay);
                        intent.putExtra("valueEx2", valueex2);

                        ContentValues contentValues = new ContentValues();
                        // The stored value is the target, not the possibly higher ex1, so a count
                        // of 25 against a target of 20 is saved as 20.
                        contentValues.put("leg", sqneed);

                        mDb.update("pr", contentValues, "id =?", new String[]{String.valueOf(ex)});
                        //контент в БД проверяющий выполнено ли задание

                        array_bd_leg[ex - 1] = sqneed;
                        // The cached slot was just set to match the database write, so the check
                        // sees the new value. The loop runs once, for index ex - 1; an ex of 0 or
                        // above 30 throws, and the catch skips navigation.
                        for (int m = ex - 1; m < ex; m++) {
                            // The one pass checks this day's index, with the leg value just
                            // written above, and decides the day's "finish" value.
                            boolean allDone = (array_bd_sq[m] == array_bd_sq_n[m]) & (array_bd_leg[m] == array_bd_leg_n[m]) & (array_bd_taz[m] == array_bd_taz_n[m]);
                            // notAllDone is the exact negation of allDone, so one update always
                            // runs: finish becomes 2 when all three column pairs of this row match
                            // and 1 otherwise.
                            boolean notAllDone = (array_bd_sq[m] != array_bd_sq_n[m]) | (array_bd_leg[m] != array_bd_leg_n[m]) | (array_bd_taz[m] != array_bd_taz_n[m]);

                            if (allDone) {
                                ContentValues mm = new ContentValues();
                                mm.put("finish", 2);
                                mDb.update("pr", mm, "id =?", new String[]{String.valueOf(ex)});
                            } else if (notAllDone) {
                                ContentValues mm = new ContentValues();
                                mm.put("finish", 1);
                                mDb.update("pr", mm, "id =?", new String[]{String.valueOf(ex)});
                            }
                        }

                        // Navigation happens only after the updates succeed; an exception skips
                        // startActivity and finish, but the interstitial below is still shown.
                        startActivity(intent);

                        finish();
                    } catch (Exception e) {
                    }
                    mInterstitial.show();
                }
            }
        });


        // Same flow as the +5 handler with a step of 10; the completion steps are repeated in each
        // handler, so a change must be made in all three.
        textView110.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ex1 <= sqneed) {
                    ex1 = ex1 + 10;
                    countText = Integer.toString(ex1);
                    textView116.setText(countText);
                }
                if (ex1 >= sqneed) {
                    try {
                        // Create new Intent...
                        Intent intent = new Intent(Level2_P.this, ChoiceActivityProffi.class);
                        intent.putExtra("numberDay", numberDay);
                        intent.putExtra("valueEx2", valueex2);

                        ContentValues contentValues = new ContentValues();
                        contentValues.put("leg", sqneed);
                        mDb.update("pr", contentValues, "id =?", new String[]{String.valueOf(ex)});

                        array_bd_leg[ex - 1] = sqneed;
                        for (int m = ex - 1; m < ex; m++) {
                            boolean allDone = (array_bd_sq[m] == array_bd_sq_n[m]) & (array_bd_leg[m] == array_bd_leg_n[m]) & (array_bd_taz[m] == array_bd_taz_n[m]);
                            boolean notAllDone = (array_bd_sq[m] != array_bd_sq_n[m]) | (array_bd_leg[m] != array_bd_leg_n[m]) | (array_bd_taz[m] != array_bd_taz_n[m]);

                            if (allDone) {
                                ContentValues mm = new ContentValues();
                                mm.put("finish", 2);
                                mDb.update("pr", mm, "id =?", new String[]{String.valueOf(ex)});
                            } else if (notAllDone) {
                                ContentValues mm = new ContentValues();
                                mm.put("finish", 1);
                                mDb.update("pr", mm, "id =?", new String[]{String.valueOf(ex)});
                            }
                        }

                        startActivity(intent);

                        finish();
                    } catch (Exception e) {
                    }
                    mInterstitial.show();
                }
            }
        });

        // Same flow with a step of 20; for example, a count of 0 against a target of 30 needs two
        // taps, ending at 40 and saving 30.
        textView111.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ex1 <= sqneed) {
                    ex1 = ex1 + 20;
                    countText = Integer.toString(ex1);
                    textView116.setText(countText);
                }
                if (ex1 >= sqneed) {

                    try {
                        // Create new Intent...
                        Intent intent = new Intent(Level2_P.this, ChoiceActivityProffi.class);
                        intent.putExtra("numberDay", numberDay);
                        intent.putExtra("valueEx2", valueex2);

                        ContentValues contentValues = new ContentValues();
                        contentValues.put("leg", sqneed);
                        mDb.update("pr", contentValues, "id =?", new String[]{String.valueOf(ex)});

                        array_bd_leg[ex - 1] = sqneed;
                        for (int m = ex - 1; m < ex; m++) {
                            boolean allDone = (array_bd_sq[m] == array_bd_sq_n[m]) & (array_bd_leg[m] == array_bd_leg_n[m]) & (array_bd_taz[m] == array_bd_taz_n[m]);
                            boolean notAllDone = (array_bd_sq[m] != array_bd_sq_n[m]) | (array_bd_leg[m] != array_bd_leg_n[m]) | (array_bd_taz[m] != array_bd_taz_n[m]);

                            if (allDone) {
                                ContentValues mm = new ContentValues();
                                mm.put("finish", 2);
                                mDb.update("pr", mm, "id =?", new String[]{String.valueOf(ex)});
                            } else if (notAllDone) {
                                ContentValues mm = new ContentValues();
                                mm.put("finish", 1);
                                mDb.update("pr", mm, "id =?", new String[]{String.valueOf(ex)});
                            }
                        }

                        startActivity(intent);

                        finish();
                    } catch (Exception e) {
                    }
                    mInterstitial.show();
                }
            }
        });


        ImageView back = findViewById(R.id.back);
        // Leaving early marks the day unfinished with finish 1 and saves the displayed count, so
        // the taps made so far are kept in the row.
        back.setOnClickListener(view -> {
            //кнопка Назад
            try {
                ContentValues mmmm = new ContentValues();
                mmmm.put("finish", 1);
                // Two separate updates on the same row; if the second throws, finish has already
                // been set and the screen stays open.
                mDb.update("pr", mmmm, "id =?", new String[]{String.valueOf(ex)});
                ContentValues contentValues = new ContentValues();
                // If countText was never set, because the column 2 read failed, a null is put for
                // leg.
                contentValues.put("leg", countText);
                mDb.update("pr", contentValues, "id =?", new String[]{String.valueOf(ex)});
                // Create new Intent...
                Intent intent = new Intent(Level2_P.this, ChoiceActivityProffi.class);
                intent.putExtra("numberDay", numberDay);
                intent.putExtra("valueEx2", valueex2);
                startActivity(intent);
                finish();
            } catch (Exception e) {

            }
            // Called after startActivity and finish, and also when the try block failed.
            mInterstitial.show();

        });


        //скрытие статус бара
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    private void showBannerAd() {
        // The banner request is built with a registered test device id.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("75651DDCBB98C2A2F79A0300315EFD00")
                .build();
        mBannerAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        try {

            ContentValues contentValues = new ContentValues();
            contentValues.put("finish", 1);
            mDb.update("pr", contentValues, "id =?", new String[]{String.valueOf(ex)});

            ContentValues contentValues1 = new ContentValues();
            contentValues1.put("leg", countText);
            mDb.update("pr", contentValues1, "id =?", new String[]{String.valueOf(ex)});
            // Create new Intent...
            Intent intent = new Intent(Level2_P.this, ChoiceActivityProffi.class);
            intent.putExtra("numberDay", numberDay);
            intent.putExtra("valueEx2", valueex2);
            startActivity(intent);
            finish();
        } catch (Exception e) {

        }
        mInterstitial.show();
    }

    // The helper and the database it opened are closed when the screen goes away.
    @Override
    protected void onDestroy() {
        mDBHelper.close();
        super.onDestroy();
    }
}
