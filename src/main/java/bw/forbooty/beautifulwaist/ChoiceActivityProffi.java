/*
 * Shows one day of the higher-level 30-day plan with larger targets, and marks each of three
 * exercises by comparing two numbers stored per day in table pr. onCreate loads that table into
 * six parallel int arrays, takes the day number from the launching intent, fills the three target
 * labels and sets each label's colour and status icon. Tapping an exercise image opens the
 * matching _P level screen with the day. Back, whether by the control or the system button,
 * returns to Active30DaysProffi. Unlike ChoiceActivity, no intro dialog is shown.
 */
package bw.forbooty.beautifulwaist;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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

public class ChoiceActivityProffi extends AppCompatActivity {
    TextView textView;
    TextView textView1;
    TextView textViewFootUp;
    TextView result_four;
    String numberMassive;

    TextView textView221,textView222,textView223;

    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView2_1;
    ImageView imageView2_2;
    ImageView imageView2_3;
    private InterstitialAd mInterstitial;
    String[] day = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12","13", "14", "15", "16", "17", "18","19", "20", "21", "22", "23", "24","25", "26", "27", "28", "29", "30"};

    /**
     * Targets indexed by day minus one: day 1 gives 8, 8 and 24, and every fourth day (4, 8, 12
     * and so on) is "0".
     */
    String[] profSquats = {"8", "13", "16", "0", "19", "24", "32", "0", "48", "80", "104", "0", "120", "136", "144", "0", "160", "176", "192", "0", "208", "224", "240", "0", "256", "272", "288", "0", "304", "320"};
    String[] profFootUp = {"8", "13", "16", "0", "19", "24", "32", "0", "48", "48", "53", "0", "64", "67", "67", "0", "72", "77", "80", "0", "83", "88", "93", "0", "96", "96", "99", "0", "99", "104"};
    String[] profHipsUp = {"24", "32", "40", "0", "48", "56", "64", "0", "72", "80", "88", "0", "96", "104", "112", "0", "120", "128", "136", "0", "144", "152", "160", "0", "168", "176", "184", "0", "192", "200"};

    /**
     * Filled from columns 1 to 6 of table pr, row i into index i; indexes never reached stay 0.
     * The first three are compared with the last three for each exercise.
     */
    int[] array_bd_sq1 = new int[30];
    int[] array_bd_leg1 = new int[30];
    int[] array_bd_taz1 = new int[30];
    int[] array_bd_sq_n1 = new int[30];
    int[] array_bd_leg_n1 = new int[30];
    int[] array_bd_taz_n1 = new int[30];
    /**
     * Raw column text of the row last read, kept only until it is parsed.
     */
    String sq1 = "";
    String leg1 = "";
    String taz1 = "";
    String sq_n1 = "";
    String leg_n1 = "";
    String taz_n1 = "";
    /**
     * Day number from the intent, 1 to 30; lookups use ex - 1.
     */
    int ex;
    private AdView mBannerAd;

    /**
     * Opened in onCreate and closed in onDestroy; mDb is its writable database.
     */
    private DatabaseHelper mDBHelper;
    private SQLiteDatabase mDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choise);
        mBannerAd = findViewById(R.id.adView1);
        // The completion callback is empty, and the banner loads right after without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        showBannerAd();

        mDBHelper = new DatabaseHelper(this);

        // Failure to prepare the database file ends startup with an Error.
        try {
            mDBHelper.updateDataBase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }

        // A failed open is rethrown, because the query below depends on mDb.
        try {
            mDb = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        // Column 0 is skipped and columns 1 to 6 must parse as integers. A bad value or more than
        // 30 rows throws, and the catch below stops loading, leaving later indexes at 0.
        try {
            String query = "SELECT * FROM pr";
            Cursor cursor = mDb.rawQuery(query, null);
            cursor.moveToFirst();
            int i = 0;

            while (!cursor.isAfterLast()) {
                sq1 = cursor.getString(1);
                array_bd_sq1[i] = Integer.parseInt(sq1);
                leg1 = cursor.getString(2);
                array_bd_leg1[i] = Integer.parseInt(leg1);
                taz1 = cursor.getString(3);
                array_bd_taz1[i] = Integer.parseInt(taz1);
                sq_n1 = cursor.getString(4);
                array_bd_sq_n1[i] = Integer.parseInt(sq_n1);
                leg_n1 = cursor.getString(5);
                array_bd_leg_n1[i] = Integer.parseInt(leg_n1);
                taz_n1 = cursor.getString(6);
                array_bd_taz_n1[i] = Integer.parseInt(taz_n1);
                i++;
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
        }

        // For example "10" gives ex 10 and index 9, so the labels show 80, 48 and 80.
        try {
            textView1 = (TextView) findViewById(R.id.textView1);
            String a = getIntent().getStringExtra("numberDay");
            textView1.setText(a);
            ex = Integer.valueOf(a);
            numberMassive = profSquats[ex - 1];
            textView = (TextView) findViewById(R.id.textView);
            textView.setText(numberMassive);
            numberMassive = profFootUp[ex - 1];
            textViewFootUp = (TextView) findViewById(R.id.requestQueue);
            textViewFootUp.setText(numberMassive);
            numberMassive = profHipsUp[ex - 1];
            result_four = (TextView) findViewById(R.id.result_four);
            result_four.setText(numberMassive);
        } catch (Exception e) {
        }
        textView221 = (TextView) findViewById(R.id.textView221);
        textView222 = (TextView) findViewById(R.id.textView222);
        textView223 = (TextView) findViewById(R.id.textView223);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        imageView3 = (ImageView) findViewById(R.id.imageView3);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView2_1 = (ImageView) findViewById(R.id.imageView2_1);
        imageView2_2 = (ImageView) findViewById(R.id.imageView2_2);
        imageView2_3 = (ImageView) findViewById(R.id.imageView2_3);

        // For each exercise, equal stored values show its icon, unequal values turn the label red,
        // and a first value of 0 then turns it back to black. For example 304 against 304 shows
        // the icon, 0 against 304 ends black, and 100 against 304 ends red.
        if (array_bd_sq1[ex - 1] == array_bd_sq_n1[ex - 1]) {
            imageView2_1.setVisibility(View.VISIBLE);
        }
        if (array_bd_sq1[ex - 1] != array_bd_sq_n1[ex - 1]) {
            textView.setTextColor(Color.parseColor("#b60000"));
        }
        if (array_bd_sq1[ex - 1] == 0) {
            textView.setTextColor(Color.parseColor("#000000"));
        }
        // A second value below 1 replaces the icon with the weekendru drawable and shows it,
        // whatever the checks above did.
        if (array_bd_sq_n1[ex - 1] < 1) {
            imageView2_1.setImageResource(R.drawable.weekendru);
            imageView2_1.setVisibility(View.VISIBLE);
        }

        // The same rules for the second exercise with the leg arrays.
        if (array_bd_leg1[ex - 1] == array_bd_leg_n1[ex - 1]) {
            imageView2_2.setVisibility(View.VISIBLE);
        }
        if (array_bd_leg1[ex - 1] != array_bd_leg_n1[ex - 1]) {
            textViewFootUp.setTextColor(Color.parseColor("#b60000"));
        }
        if (array_bd_leg1[ex - 1] == 0) {
            textViewFootUp.setTextColor(Color.parseColor("#000000"));
        }
        if (array_bd_leg_n1[ex - 1] < 1) {
            imageView2_2.setImageResource(R.drawable.weekendru);
            imageView2_2.setVisibility(View.VISIBLE);
        }

        // The same rules for the third exercise with the taz arrays.
        if (array_bd_taz1[ex - 1] == array_bd_taz_n1[ex - 1]) {
            imageView2_3.setVisibility(View.VISIBLE);
        }
        if (array_bd_taz1[ex - 1] != array_bd_taz_n1[ex - 1]) {
            result_four.setTextColor(Color.parseColor("#b60000"));
        }
        if (array_bd_taz1[ex - 1] == 0) {
            result_four.setTextColor(Color.parseColor("#000000"));
        }
        if (array_bd_taz_n1[ex - 1] < 1) {
            imageView2_3.setImageResource(R.drawable.weekendru);
            imageView2_3.setVisibility(View.VISIBLE);
        }

        // Opens Level1_P for the shown day; valueEx1 is the label's view id as text, not its
        // displayed target.
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(ChoiceActivityProffi.this, Level1_P.class);
                    intent.putExtra("numberDay", textView1.getText().toString());
                    intent.putExtra("valueEx1", "" + (textView.getId()));
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }

        });

        // Level2_P receives the day text and textViewFootUp's view id.
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(ChoiceActivityProffi.this, Level2_P.class);
                    intent.putExtra("numberDay", textView1.getText().toString());
                    intent.putExtra("valueEx2", "" + (textViewFootUp.getId()));
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }

        });

        // Level3_P receives the day text and result_four's view id.
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(ChoiceActivityProffi.this, Level3_P.class);
                    intent.putExtra("numberDay", textView1.getText().toString());
                    intent.putExtra("valueEx3", "" + (result_four.getId()));
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }

        });

        // Returns to Active30DaysProffi and finishes, the same as onBackPressed.
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(ChoiceActivityProffi.this, Active30DaysProffi.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }

        });
        // Hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Overrides default back handling to open Active30DaysProffi and finish this screen.
     */
    @Override
    public void onBackPressed() {
        try {
        Intent  intent = new Intent(ChoiceActivityProffi.this, Active30DaysProffi.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }
    /**
     * Registers one test device on the request and loads it into the banner found in onCreate.
     */
    private void showBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("75651DDCBB98C2A2F79A0300315EFD00").build();
        mBannerAd.loadAd(adRequest);
    }

    // The helper and the database it opened are closed when the screen goes away.
    @Override
    protected void onDestroy() {
        mDBHelper.close();
        super.onDestroy();
    }
}
