/*
 * Runs one day's exercise screen backed by the lt table in the app's SQLite database. onCreate
 * copies up to 30 rows into six parallel int arrays, reads the day number and a mode flag from the
 * starting intent, and takes that day's target and saved count from the day's row. Three tap
 * targets raise the count by 5, 10 or 20. Once the count reaches the target, the target goes into
 * the leg column, the finish flag is set from the arrays, and control returns to ChoiceActivity.
 * Leaving early stores the shown count with finish = 1. Every handler shares the database opened
 * in onCreate.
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

public class Level2 extends AppCompatActivity {
    private SQLiteDatabase mDb;
    private DatabaseHelper mDBHelper;
    /**
     * Six parallel arrays with one slot per row, in the order the rows were read. Row columns 1 to
     * 3 fill the first three arrays and columns 4 to 6 fill the _n arrays. A row counts as
     * complete when each of its first three values equals its matching _n value.
     */
    int [] array_bd_sq = new int [30];
    int [] array_bd_leg = new int [30];
    int [] array_bd_taz = new int [30];
    int [] array_bd_sq_n = new int [30];
    int [] array_bd_leg_n = new int [30];
    int [] array_bd_taz_n = new int [30];
    /**
     * Column index read as the day's target. It stays 0 unless valueEx2 parses to a positive
     * number, in which case it becomes 5, the same column that feeds array_bd_leg_n.
     */
    Integer columndb = 0;
    Integer idtextview = 0;
    String valueex1;
    String valueex2;
    /**
     * sqfinish is the count already saved in column 2 for this day and seeds ex1. sqneed is the
     * target read from column columndb. Both stay 0 if their query fails.
     */
    int sqfinish = 0;
    int sqneed = 0;
    TextView textView1045;
    TextView textView1044;
    Button button;
    ImageView imageView4;
    int numbers;
    String numberDay;
    String valueex3;
    /**
     * ex is the day number parsed from numberDay. It is the row id in every query and update, and
     * ex - 1 is its array index. ex1 is the running count shown in textView116.
     */
    int ex;
    int ex1;
    TextView textView;
    TextView textView1;
    TextView textView116;
    TextView textView110;
    TextView textView109;
    TextView textView111;
    TextView textView555;

    /**
     * Text of the running count. It is written unchanged to the leg column when the user leaves
     * early, so it stays null if the count query failed.
     */
    String countText;
    String sq = "", leg = "", taz = "", sq_n = "", leg_n = "", taz_n = "";
    String numberAsString, numberMassive;
    private com.google.android.gms.ads.InterstitialAd mInterstitial;
    private AdView mBannerAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.universal_levels);
        mBannerAd = (AdView) findViewById(R.id.adView1);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Nothing to do
            }
        });
        showBannerAd();
        // The interstitial is requested here so it has time to load before any exit path calls
        // show().
        mInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitial.setAdUnitId(getString(R.string.fullscreenad));
        AdRequest a = new AdRequest.Builder().build();
        mInterstitial.loadAd(a);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Nothing to do
            }
        });
        mDBHelper = new DatabaseHelper(this);
        try {
            // A failed database update throws an Error, which ends the activity at startup instead
            // of running against stale data.
            mDBHelper.updateDataBase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }
        try {
            mDb = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        try {
            // Any exception ends the load silently, and the slots not yet filled stay 0. Examples
            // are a 31st row overrunning the arrays or a cell that is not a number.
            Cursor cursor =  mDb.rawQuery("SELECT * FROM lt" , null);
            cursor.moveToFirst();
            int z = 0;
            while (!cursor.isAfterLast()) {
                sq = cursor.getString(1);
                // Cells are read as strings and parsed, so a non-numeric or null cell throws here
                // and stops the whole load.
                array_bd_sq[z] = Integer.parseInt(sq);
                leg = cursor.getString(2);
                array_bd_leg[z] = Integer.parseInt(leg);
                taz = cursor.getString(3);
                array_bd_taz[z] = Integer.parseInt(taz);
                sq_n = cursor.getString(4);
                array_bd_sq_n[z] = Integer.parseInt(sq_n);
                leg_n = cursor.getString(5);
                array_bd_leg_n[z] = Integer.parseInt(leg_n);
                taz_n = cursor.getString(6);
                array_bd_taz_n[z] = Integer.parseInt(taz_n);
                z++;
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e4) {
        }
        imageView4 = (ImageView) findViewById(R.id.imageView4);
        imageView4.setImageResource(R.drawable.mahi_gif);
        TextView textView105 = (TextView) findViewById(R.id.textView105);
        textView105.setText(R.string.nameExersize2);
        try {
            Intent intent = getIntent();
            valueex1 = intent.getStringExtra("valueEx1");
            valueex2 =  intent.getStringExtra("valueEx2");
            // A missing or non-numeric valueEx2 throws here. The catch then skips the target
            // query, so sqneed stays 0.
            idtextview = Integer.valueOf(valueex2);
            if (idtextview > 0){
                columndb = 5;
            }
            valueex3 =  intent.getStringExtra("valueEx3");
            numberDay = intent.getStringExtra("numberDay");
            textView1044 = findViewById(R.id.textView1044);
            textView1045 = findViewById(R.id.textView1045);
            textView1 =  findViewById(R.id.textView1);
            textView1.setText(numberDay);
            ex = Integer.valueOf(numberDay);
            // Only the first matching row is read. With no row for this id, getString throws and
            // the error branch runs.
            Cursor cursor1 =  mDb.rawQuery("SELECT * FROM lt WHERE id = ?" , new String[] { String.valueOf(ex) });
            cursor1.moveToFirst();
            textView1044.setText(cursor1.getString(columndb));
            textView1045.setText(cursor1.getString(columndb));
            sqneed = cursor1.getInt(columndb);
            cursor1.close();
        } catch (Exception e) {
            // The error message goes to a different view, and textView1045 is repointed to it.
            textView1045 = (TextView) findViewById(R.id.result_four);
            textView1045.setText("Что то пошло не так");
        }
        textView109 = (TextView) findViewById(R.id.textView109);
        textView110 = (TextView) findViewById(R.id.textView110);
        textView111 = (TextView) findViewById(R.id.textView111);
        textView116 = findViewById(R.id.textView116);
        try {
            // The day's row is read again, but now column 2, the saved count, is taken as the
            // starting point.
            Cursor cursor =  mDb.rawQuery("SELECT * FROM lt WHERE id = ?" , new String[] { String.valueOf(ex) });
            cursor.moveToFirst();
            textView116.setText(cursor.getString(2));
            sqfinish = cursor.getInt(2);
            countText = cursor.getString(2);
            cursor.close();
        } catch (Exception e) {textView116.setText("bad");}
        ex1 =sqfinish;
        textView109.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count grows only while it is at most the target. For example, with a saved
                // count of 40 and a target of 50, the first tap shows 45 and the second shows 50,
                // which also triggers the save. If the saved count already exceeds the target, the
                // first tap saves without adding.
                if (ex1 <=sqneed) {
                    ex1 = ex1+5;
                    countText = Integer.toString(ex1);
                    textView116.setText(countText);}
                // The target, not ex1, is stored in leg. The displayed count may overshoot, but
                // the row keeps exactly sqneed.
                if (ex1 >= sqneed){
                    try{
                        Intent intent = new Intent(Level2.this, ChoiceActivity.class);
                        intent.putExtra("numberDay", numberDay);
                        intent.putExtra("valueEx2", valueex2);
                        ContentValues cv42 = new ContentValues();
                        cv42.put("leg", sqneed);
                        mDb.update("lt", cv42, "id =?", new String[]{String.valueOf(ex)});
                        // The in-memory copy is updated so the check below sees the new leg value
                        // without re-reading the table.
                        array_bd_leg[ex - 1] = sqneed;
                        for (int x = ex - 1; x < ex; x++) {
                            // The one pass checks this day's index, with the "leg" target just
                            // stored. The two conditions are exact opposites, so one branch
                            // always runs.
                            if ((array_bd_sq[x] == array_bd_sq_n[x]) &
                                    (array_bd_leg[x] == array_bd_leg_n[x]) &
                                    (array_bd_taz[x] == array_bd_taz_n[x])){
                                ContentValues cv45 = new ContentValues();
                                cv45.put("finish", 2);
                                mDb.update("lt", cv45, "id =?", new String[]{String.valueOf(ex)});
                            } else if ((array_bd_sq[x] != array_bd_sq_n[x]) |
                                    (array_bd_leg[x] != array_bd_leg_n[x]) |
                                    (array_bd_taz[x] != array_bd_taz_n[x])){
                                ContentValues cv49 = new ContentValues();
                                cv49.put("finish", 1);
                                mDb.update("lt", cv49, "id =?", new String[]{String.valueOf(ex)});
                            }
                        }
                        // ChoiceActivity gets the same numberDay and valueEx2 it passed in, and
                        // this screen closes so it is not on the back stack.
                        startActivity(intent);
                        finish();
                    } catch (Exception e55) {
                    }
                    // Reached whether or not the save block threw, so the ad is requested on every
                    // completion tap.
                    mInterstitial.show();

                }
            }
        });
        // Same flow as the +5 handler, stepping by 10.
        textView110.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ex1 <=sqneed) {
                    ex1 = ex1+10;
                    countText = Integer.toString(ex1);
                    textView116.setText(countText);}
                if (ex1 >= sqneed){
                    try{
                        Intent intent = new Intent(Level2.this, ChoiceActivity.class);
                        intent.putExtra("numberDay", numberDay);
                        intent.putExtra("valueEx2", valueex2);
                        ContentValues cv42 = new ContentValues();
                        cv42.put("leg", sqneed);
                        mDb.update("lt", cv42, "id =?", new String[]{String.valueOf(ex)});
                        array_bd_leg[ex - 1] = sqneed;
                        for (int x = ex - 1; x < ex; x++) {
                            // Same completion check as the +5 handler: finish becomes 2 when all
                            // three pairs match for this day, otherwise 1.
                            if ((array_bd_sq[x] == array_bd_sq_n[x]) &
                                    (array_bd_leg[x] == array_bd_leg_n[x]) &
                                    (array_bd_taz[x] == array_bd_taz_n[x])){
                                ContentValues cv45 = new ContentValues();
                                cv45.put("finish", 2);
                                mDb.update("lt", cv45, "id =?", new String[]{String.valueOf(ex)});
                            } else if ((array_bd_sq[x] != array_bd_sq_n[x]) |
                                    (array_bd_leg[x] != array_bd_leg_n[x]) |
                                    (array_bd_taz[x] != array_bd_taz_n[x])){
                                ContentValues cv49 = new ContentValues();
                                cv49.put("finish", 1);
                                mDb.update("lt", cv49, "id =?", new String[]{String.valueOf(ex)});
                            }
                        }
                        startActivity(intent);
                        finish();
                    } catch (Exception e66) {
                    }
                    mInterstitial.show();
                }
            }
        });
        // Same flow, stepping by 20. For example, from 40 toward a target of 50, one tap shows 60
        // and saves 50.
        textView111.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ex1 <=sqneed) {
                    // No upper clamp on the count. Overshoot shows only on screen, since the save
                    // branch below writes sqneed.
                    ex1 = ex1+20;
                    countText = Integer.toString(ex1);
                    textView116.setText(countText);}
                if (ex1 >= sqneed){
                    try{
                        Intent intent = new Intent(Level2.this, ChoiceActivity.class);
                        intent.putExtra("numberDay", numberDay);
                        intent.putExtra("valueEx2", valueex2);
                        ContentValues cv42 = new ContentValues();
                        cv42.put("leg", sqneed);
                        mDb.update("lt", cv42, "id =?", new String[]{String.valueOf(ex)});
                        array_bd_leg[ex - 1] = sqneed;
                        for (int x = ex - 1; x < ex; x++) {
                            // Same completion check as the +5 handler, run on this day's index
                            // only.
                            if ((array_bd_sq[x] == array_bd_sq_n[x]) &
                                    (array_bd_leg[x] == array_bd_leg_n[x]) &
                                    (array_bd_taz[x] == array_bd_taz_n[x])){
                                ContentValues cv45 = new ContentValues();
                                cv45.put("finish", 2);
                                mDb.update("lt", cv45, "id =?", new String[]{String.valueOf(ex)});
                            } else if ((array_bd_sq[x] != array_bd_sq_n[x]) |
                                    (array_bd_leg[x] != array_bd_leg_n[x]) |
                                    (array_bd_taz[x] != array_bd_taz_n[x])){
                                ContentValues cv49 = new ContentValues();
                                cv49.put("finish", 1);
                                mDb.update("lt", cv49, "id =?", new String[]{String.valueOf(ex)});
                            }
                        }
                        startActivity(intent);
                        finish();
                    } catch (Exception e77) {
                    }
                    mInterstitial.show();
                }
            }
        });
        // Early exit: marks the day unfinished and keeps the partial count, then returns to
        // ChoiceActivity.
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    ContentValues cv41 = new ContentValues();
                    // finish is set to 1 even if the count already equals the target, because
                    // completion is only recorded by the tap handlers.
                    cv41.put("finish", 1);
                    mDb.update("lt", cv41, "id =?", new String[]{String.valueOf(ex)});
                    ContentValues cv40 = new ContentValues();
                    // The partial count is written as the shown text. If countText is null, a null
                    // is put into leg.
                    cv40.put("leg", countText);
                    mDb.update("lt", cv40, "id =?", new String[]{String.valueOf(ex)});
                    Intent intent = new Intent(Level2.this, ChoiceActivity.class);
                    intent.putExtra("numberDay", numberDay);
                    intent.putExtra("valueEx2", valueex2);
                    startActivity(intent);
                    finish();
                } catch (Exception exss) {
                }
                mInterstitial.show();
            }
        });
        // The full-screen flag is applied after the layout and listeners are set up, hiding the
        // status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Builds a banner request registered with a fixed test device id and loads it into the banner
     * view found in onCreate.
     */
    private void showBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("75651DDCBB98C2A2F79A0300315EFD00").build();
        mBannerAd.loadAd(adRequest);

    }

    /**
     * super is not called. The system back action is replaced by the same save-and-return path as
     * the on-screen back image, so leg gets the shown count and finish becomes 1.
     */
    @Override
    public void onBackPressed() {
        try{
            ContentValues cv41 = new ContentValues();
            cv41.put("finish", 1);
            mDb.update("lt", cv41, "id =?", new String[]{String.valueOf(ex)});
            ContentValues cv42 = new ContentValues();
            cv42.put("leg", countText);
            mDb.update("lt", cv42, "id =?", new String[]{String.valueOf(ex)});
            Intent intent = new Intent(Level2.this, ChoiceActivity.class);
            intent.putExtra("numberDay", numberDay);
            intent.putExtra("valueEx2", valueex2);
            startActivity(intent);
            finish();
        } catch (Exception exsss) {}
        // The interstitial is shown after finish(), even when the save or navigation threw.
        mInterstitial.show();
    }

    // The helper and the database it opened are closed when the screen goes away.
    @Override
    protected void onDestroy() {
        mDBHelper.close();
        super.onDestroy();
    }
}
