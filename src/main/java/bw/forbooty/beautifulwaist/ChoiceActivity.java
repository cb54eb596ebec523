/*
 * Shows one day of a 30-day plan with three exercise targets, and marks each exercise by comparing
 * two numbers stored per day in the local database. onCreate loads every row of table lt into six
 * parallel int arrays, reads the day number from the launching intent, fills the three target
 * labels from fixed tables, and then sets each label's colour and status icon for that day.
 * Tapping an exercise image opens its level screen with the day number. The back control and the
 * system back button both return to Active30Days, each navigation finishes this screen, and
 * onDestroy closes the database helper.
 */
package bw.forbooty.beautifulwaist;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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

public class ChoiceActivity extends AppCompatActivity {
    TextView textView;
    TextView textView1;
    TextView textViewFootUp;
    TextView result_four;
    TextView textView221,textView222,textView223;

    String numberMassive;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView2_1, imageView2_2, imageView2_3;
    private AdView mBannerAd;
    private InterstitialAd mInterstitial;
    String[] day = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12","13", "14", "15", "16", "17", "18","19", "20", "21", "22", "23", "24","25", "26", "27", "28", "29", "30"};
    /**
     * Per-day targets indexed by day number minus one, so day 1 reads index 0 and day 30 reads
     * index 29; every fourth entry (days 4, 8, 12 and so on) is "0".
     */
    String [] profSquats={"5", "8", "10", "0", "12", "15", "20", "0", "30", "50", "65", "0","75", "85", "90", "0", "100", "110", "120", "0","130", "140", "150", "0", "160", "170", "180", "0", "190", "200"};
    String [] profFootUp={"5", "8", "10", "0", "12", "15", "20", "0", "30", "30", "33", "0","40", "42", "42", "0", "45", "48", "50", "0","52", "55", "58", "0", "60", "60", "62", "0", "62", "65"};
    String [] profHipsUp={"15", "20", "25", "0", "30", "35", "40", "0", "45", "50", "55", "0","60", "65", "70", "0", "75", "80", "85", "0","90", "95", "100", "0", "105", "110", "115", "0", "120", "125"};

    Dialog dialog;

    /**
     * Six parallel per-day arrays filled from columns 1 to 6 of table lt, row i into index i;
     * indexes the loop never reaches keep Java's default 0. The first three are compared with the
     * last three to pick each label's colour and icon.
     */
    int[] array_bd_sq1 = new int[30];
    int[] array_bd_leg1 = new int[30];
    int[] array_bd_taz1 = new int[30];
    int[] array_bd_sq_n1 = new int[30];
    int[] array_bd_leg_n1 = new int[30];
    int[] array_bd_taz_n1 = new int[30];
    /**
     * Raw column text of the row last read, held only until it is parsed into the arrays.
     */
    String sq1 = "";
    String leg1 = "";
    String taz1 = "";
    String sq_n1 = "";
    String leg_n1 = "";
    String taz_n1 = "";
    /**
     * Day number taken from the intent, 1 to 30; every per-day lookup uses ex - 1.
     */
    int ex;


    /**
     * Created and opened in onCreate and closed in onDestroy; mDb is the writable database it
     * returns.
     */
    private DatabaseHelper mDBHelper;
    private SQLiteDatabase mDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choise);
        mBannerAd = findViewById(R.id.adView1);
        // The completion callback does nothing, and the banner request below is sent without
        // waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Must come after mBannerAd is found above, since showBannerAd loads into it.
        showBannerAd();
        mDBHelper = new DatabaseHelper(this);

        // An IOException while preparing the database ends startup with an Error, so the screen
        // never opens without its data.
        try {
            mDBHelper.updateDataBase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }

        // Rethrowing keeps a failed open fatal; the query below needs mDb.
        try {
            mDb = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }


        // Rows are read in cursor order and column 0 is skipped. Columns 1 to 6 must hold integer
        // text, because a parse failure or a 31st row throws, and the catch below then stops
        // loading with the remaining indexes left at 0.
        try {
            String query = "SELECT * FROM lt";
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
        // The "numberDay" extra drives the lookups: for example "5" gives ex 5 and index 4, so the
        // three labels show 12, 12 and 30.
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

        // Squat status for the day: equal stored values show the imageView2_1 icon, unequal values
        // turn the label red, and a first value of 0 then resets it to black because that check
        // runs later. For example 5 against 12 gives red, while 0 against 12 gives red and then
        // black.
        if (array_bd_sq1[ex - 1] == array_bd_sq_n1[ex - 1]) {
            imageView2_1.setVisibility(View.VISIBLE);
        }
        if (array_bd_sq1[ex - 1] != array_bd_sq_n1[ex - 1]) {
            textView.setTextColor(Color.parseColor("#b60000"));
        }
        if (array_bd_sq1[ex - 1] == 0) {
            textView.setTextColor(Color.parseColor("#000000"));
        }
        // A second value below 1 swaps in the weekendru drawable and shows it, even when the equal
        // check above already showed the default icon, as with 0 against 0.
        if (array_bd_sq_n1[ex - 1] < 1) {
            imageView2_1.setImageResource(R.drawable.weekendru);
            imageView2_1.setVisibility(View.VISIBLE);
        }

        // The same four rules for the second exercise, using the leg arrays and textViewFootUp.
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

        // The same four rules for the third exercise, using the taz arrays and result_four.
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

        // Opens Level1 for the shown day; valueEx1 carries the label's view id as text, not the
        // target number it displays.
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(ChoiceActivity.this, Level1.class);
                    intent.putExtra("numberDay", textView1.getText().toString());
                    intent.putExtra("valueEx1", "" + (textView.getId()));
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }
        });

        // Level2 gets the same day text plus textViewFootUp's view id as valueEx2.
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(ChoiceActivity.this, Level2.class);
                    intent.putExtra("numberDay", textView1.getText().toString());
                    intent.putExtra("valueEx2", "" + (textViewFootUp.getId()));
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }

        });

        // Level3 gets the day text plus result_four's view id as valueEx3.
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(ChoiceActivity.this, Level3.class);
                    intent.putExtra("numberDay", textView1.getText().toString());
                    intent.putExtra("valueEx3", "" + (result_four.getId()));
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }

        });

        // Finishing after starting Active30Days drops this screen from the back stack, the same as
        // onBackPressed does.
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(ChoiceActivity.this, Active30Days.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }

        });

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // When day 1's first stored value is 0, it shows a title-less dialog over a transparent
        // background. The dialog cannot be cancelled by back or an outside tap, so only the
        // btmclose view dismisses it.
        if (array_bd_sq1[0] == 0) {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.previewdialogchoise);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            TextView dialogOk = (TextView) dialog.findViewById(R.id.btmclose);
            dialogOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            dialog.show();
        }
    }

    /**
     * Replaces the default back behaviour: it opens Active30Days and finishes this screen instead
     * of only popping it.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(ChoiceActivity.this, Active30Days.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * Builds a request that registers one test device and loads it into the banner found in
     * onCreate.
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
