/*
 * Runs one day's counting workout. It reads a day number and a mode value from the launching
 * Intent, looks up that day's row in the SQLite table lt, shows a start count and a target, and
 * lets the user raise the count with three tap targets. onCreate must run first: it opens the
 * database, caches every row into six parallel arrays, and sets the state the click handlers
 * share, namely ex (the row id), sqneed (the target) and ex1 (the running count). When the count
 * reaches the target, a handler writes the target into column sq. It then sets finish to 2 if the
 * day's three cached values match their paired values, or to 1 otherwise, opens ChoiceActivity and
 * closes this screen. Leaving early through the back icon or the system Back key saves finish = 1
 * and the last count instead, with ads shown on the way out.
 */
package bw.forbooty.beautifulwaist;

import android.app.Dialog;
import android.content.ContentValues;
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

public class Level1 extends AppCompatActivity  {
    private AdView mBannerAd;
    private DatabaseHelper mDBHelper;
    private InterstitialAd mInterstitial;
    private SQLiteDatabase mDb;
    Dialog dialog;
    //задаем константы
    String[] profSquats = {"5","8","10","0","12","15","20","0","30","50","65","0","75","85","90","0","100","110","120","0","130","140","150","0","160","170","180",
            "0","190","200"};
    /**
     * Six parallel caches of table lt, filled in query order, with columns 1 to 6 going to the six
     * arrays in turn. Slot ex - 1 is taken as the row whose id is ex, and the 30 slots bound how
     * many rows can be cached.
     */
    int[] array_bd_sq = new int[30];
    int[] array_bd_leg = new int[30];
    int[] array_bd_taz = new int[30];
    int[] array_bd_sq_n = new int[30];
    int[] array_bd_leg_n = new int[30];
    int[] array_bd_taz_n = new int[30];
    /**
     * Column index read as the target. It stays 0, the first column, unless valueEx1 parses to a
     * number above zero; then it becomes 4, the same column that is cached in array_bd_sq_n.
     */
    Integer columndb = 0;
    Integer idtextview = 0;
    /**
     * Starting count, taken from column 1 of the day's row and copied into ex1 before any tap.
     */
    int sqfinish=0;
    /**
     * Target count. The tap handlers stop adding and save once ex1 reaches it; it stays 0 if the
     * lookup fails.
     */
    int sqneed=0;
    String valueex1,valueex2,valueex3,numberDay,countText,numberAsString;
    String sq,leg,taz,sq_n,leg_n,taz_n,numberMassive;
    TextView textView,textView1,textView1044,textView1045,textView109,textView110,textView111,textView116,textView555;
    /**
     * ex is the day number parsed from numberDay and is the id of the row that every save updates;
     * ex1 is the running count.
     */
    int ex,ex1,numbers;
    Button button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.universal_levels);

        mBannerAd = findViewById(R.id.adView1);
        // The listener is empty, so the banner request below goes out without waiting for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        showBannerAd();
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getString(R.string.fullscreenad));
        AdRequest adRequestInt = new AdRequest.Builder().build();
        // The interstitial is loaded now so that the exit handlers can show it later.
        mInterstitial.loadAd(adRequestInt);

        mDBHelper = new DatabaseHelper(this);
        try {
            // A failed copy or update stops the app with an Error, so onCreate goes no further
            // without a database.
            mDBHelper.updateDataBase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }
        try {
            mDb = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        //Создание массивов для базы данных
        try {
            // A non-numeric cell or a 31st row throws and is swallowed here. The slots not yet
            // filled stay 0, and the check on the first slot at the end of onCreate depends on
            // that.
            Cursor cursor = mDb.rawQuery("SELECT * FROM lt", null);
            int i = 0;
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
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
        try {
            Intent intent = getIntent();
            //параметры для определения числа в базе данных
            valueex1 = intent.getStringExtra("valueEx1");
            // A missing or non-numeric valueEx1 throws here and jumps to the catch, leaving ex at
            // 0 and sqneed at 0.
            idtextview = Integer.valueOf(valueex1);
            if (idtextview > 0) {
                columndb = 4;
            }
            valueex2 = intent.getStringExtra("valueEx2");
            valueex3 = intent.getStringExtra("valueEx3");
            //оперделяем день, который нужно выбрать
            numberDay = intent.getStringExtra("numberDay");
            textView1044 = findViewById(R.id.textView1044);
            textView1045 = findViewById(R.id.textView1045);
            textView1 = (TextView) findViewById(R.id.textView1);
            //вводим число в виджет и преобразуем в число
            textView1.setText(numberDay);
            ex = Integer.valueOf(numberDay);

            //достаем число из базы данных
            Cursor cursor = mDb.rawQuery("SELECT * FROM lt WHERE id = ?", new String[]{String.valueOf(ex)});
            // If no row has this id, moveToFirst finds nothing and getString throws, landing in
            // the catch below.
            cursor.moveToFirst();
            textView1044.setText(cursor.getString(columndb));
            textView1045.setText(cursor.getString(columndb));
            // Example: with valueEx1 = "2", columndb is 4, so a row whose column 4 holds 40 gives
            // a target of 40.
            sqneed = cursor.getInt(columndb);
            cursor.close();

            //если не получится ничего, то пишет что что-то не так
        } catch (Exception e) {
            // The error text goes to a different view, result_four, and textView1045 is repointed
            // to it.
            textView1045 = (TextView) findViewById(R.id.result_four);
            textView1045.setText("Что то пошло не так");
        }
        //нахожу виджеты по идентификатору
        textView109 = (TextView) findViewById(R.id.textView109);
        textView110 = (TextView) findViewById(R.id.textView110);
        textView111 = (TextView) findViewById(R.id.textView111);
        textView116 = (TextView) findViewById(R.id.textView116);
        try {
            // A second lookup of the same row reads column 1 as the starting count. On failure
            // sqfinish stays 0 and countText stays null.
            Cursor cursor = mDb.rawQuery("SELECT * FROM lt WHERE id = ?", new String[]{String.valueOf(ex)});
            cursor.moveToFirst();
            textView116.setText(cursor.getString(1));
            sqfinish = cursor.getInt(1);
            countText = cursor.getString(1);
            cursor.close();
        } catch (Exception rrr) {
            textView116.setText("bad");
        }
        // The count starts from the stored value, so progress saved by an early exit resumes where
        // it stopped.
        ex1 = sqfinish;
        //привязка к кликам
        textView109.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Trace with a start of 30 and a target of 40: the first tap gives 35, which is
                // still below the target, so nothing is saved; the second gives 40 and saves.
                if (ex1 <= sqneed) {
                    // Each tap raises the counter by 5, for
                    // example 30 becomes 35. The counter only grows while it is at or below the
                    // target, so it can end up to one step above sqneed.
                    ex1 += 5;
                    countText = Integer.toString(ex1);
                    textView116.setText(countText);
                }
                // This is checked after the increment, so the tap that reaches the target also
                // saves. If the start already exceeds the target, the first tap saves without
                // adding anything.
                if (ex1 >= sqneed) {
                    try {
                        Intent intent = new Intent(Level1.this, ChoiceActivity.class);
                        intent.putExtra("numberDay", numberDay);
                        intent.putExtra("valueEx1", valueex1);
                        ContentValues values = new ContentValues();
                        values.put("sq", sqneed);
                        // sq receives the target, not ex1, so any overshoot above the target is
                        // not stored.
                        mDb.update("lt", values, "id =?", new String[]{String.valueOf(ex)});
                        // The cache is updated first so that the comparison below sees the new
                        // value. When ex is 0 the index is -1; the exception is caught, so the
                        // screen stays open and only the ad is shown.
                        array_bd_sq[ex - 1] = sqneed;
                        for(int k=ex-1;k<ex;k++) {
                            // The one pass checks this day's row, with the target just stored.
                            // The two conditions are exact opposites, so it writes either 1 or 2.
                            if((array_bd_sq[k] != array_bd_sq_n[k]) | (array_bd_leg[k] != array_bd_leg_n[k]) | (array_bd_taz[k] != array_bd_taz_n[k])) {
                                ContentValues values1 = new ContentValues();
                                values1.put("finish", 1);
                                mDb.update("lt", values1, "id =?", new String[]{String.valueOf(ex)});
                            }else if((array_bd_sq[k] == array_bd_sq_n[k]) & (array_bd_leg[k] == array_bd_leg_n[k]) & (array_bd_taz[k] == array_bd_taz_n[k])){
                                ContentValues values1 = new ContentValues();
                                values1.put("finish", 2);
                                mDb.update("lt", values1, "id =?", new String[]{String.valueOf(ex)});
                            }
                        }
                        // ChoiceActivity gets the day and mode back, and finish removes this
                        // screen from the back stack.
                        startActivity(intent);
                        Level1.this.finish();
                    } catch (Exception imnew) {

                    }
                    // Runs even when the save or navigation threw, after this activity has been
                    // finished.
                    mInterstitial.show();
                }
            }
        });
        // Same flow as the 5-step handler with a step of 10: from 30 toward a target of 40, one
        // tap gives 40 and saves.
        textView110.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ex1 <= sqneed) {
                    ex1 += 10;
                    countText = Integer.toString(ex1);
                    textView116.setText(countText);
                }
                if (ex1 >= sqneed) {
                    try {
                        Intent intent = new Intent(Level1.this, ChoiceActivity.class);
                        intent.putExtra("numberDay", numberDay);
                        intent.putExtra("valueEx1", valueex1);
                        ContentValues values = new ContentValues();
                        values.put("sq", sqneed);
                        mDb.update("lt", values, "id =?", new String[]{String.valueOf(ex)});
                        array_bd_sq[ex - 1] = sqneed;
                        for(int k=ex-1;k<ex;k++) {
                            if((array_bd_sq[k] != array_bd_sq_n[k]) | (array_bd_leg[k] != array_bd_leg_n[k]) | (array_bd_taz[k] != array_bd_taz_n[k])) {
                                ContentValues values1 = new ContentValues();
                                values1.put("finish", 1);
                                mDb.update("lt", values1, "id =?", new String[]{String.valueOf(ex)});
                            }else if((array_bd_sq[k] == array_bd_sq_n[k]) & (array_bd_leg[k] == array_bd_leg_n[k]) & (array_bd_taz[k] == array_bd_taz_n[k])){
                                ContentValues values1 = new ContentValues();
                                values1.put("finish", 2);
                                mDb.update("lt", values1, "id =?", new String[]{String.valueOf(ex)});
                            }
                        }
                        startActivity(intent);
                        Level1.this.finish();
                    } catch (Exception imnew) {

                    }
                    mInterstitial.show();

                }
            }
        });
        // Same flow with a step of 20: from 30, one tap gives 50, which passes the target of 40,
        // and the save still writes 40.
        textView111.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ex1 <= sqneed) {
                    ex1 += 20;
                    countText = Integer.toString(ex1);
                    textView116.setText(countText);
                }
                if (ex1 >= sqneed) {
                    try {
                        Intent intent = new Intent(Level1.this, ChoiceActivity.class);
                        intent.putExtra("numberDay", numberDay);
                        intent.putExtra("valueEx1", valueex1);
                        ContentValues values = new ContentValues();
                        values.put("sq", sqneed);
                        mDb.update("lt", values, "id =?", new String[]{String.valueOf(ex)});
                        array_bd_sq[ex - 1] = sqneed;
                        for(int k=ex-1;k<ex;k++) {
                            if((array_bd_sq[k] != array_bd_sq_n[k]) | (array_bd_leg[k] != array_bd_leg_n[k]) | (array_bd_taz[k] != array_bd_taz_n[k])) {
                                ContentValues values1 = new ContentValues();
                                values1.put("finish", 1);
                                mDb.update("lt", values1, "id =?", new String[]{String.valueOf(ex)});
                            }else if((array_bd_sq[k] == array_bd_sq_n[k]) & (array_bd_leg[k] == array_bd_leg_n[k]) & (array_bd_taz[k] == array_bd_taz_n[k])){
                                ContentValues values1 = new ContentValues();
                                values1.put("finish", 2);
                                mDb.update("lt", values1, "id =?", new String[]{String.valueOf(ex)});
                            }
                        }
                        startActivity(intent);
                        Level1.this.finish();
                    } catch (Exception imnew) {

                    }
                    mInterstitial.show();
                }
            }
        });
        ImageView back = findViewById(R.id.back);
        // Leaving early marks the day with finish = 1 and stores the current counter text in "sq".
        // countText holds the last shown count, or the stored starting value if there were no taps.
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // The interstitial is asked for here and again after the try, so it is
                    // requested twice on this path.
                    showBigAd();
                    ContentValues values = new ContentValues();
                    values.put("finish", 1);
                    mDb.update("lt", values, "id =?", new String[]{String.valueOf(ex)});
                    ContentValues valuess = new ContentValues();
                    valuess.put("sq", countText);
                    mDb.update("lt", valuess, "id =?", new String[]{String.valueOf(ex)});
                    Intent intent = new Intent(Level1.this, ChoiceActivity.class);
                    intent.putExtra("numberDay", numberDay);
                    intent.putExtra("valueEx1", valueex1);
                    startActivity(intent);
                    Level1.this.finish();
                } catch (Exception imnew) {
                }
                mInterstitial.show();
            }
        });
        // Hides the status bar for this screen once the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The intro dialog appears only when the first cached sq value is 0, which is also the
        // case when the table could not be read.
        if (array_bd_sq[0] == 0) {
            dialog = new Dialog(Level1.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.previewdialoglvl);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the Back key or an outside tap cannot close it; only btmclose
            // dismisses it.
            dialog.setCancelable(false);
            TextView finalbt = (TextView) dialog.findViewById(R.id.btmclose);
            finalbt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }


    /**
     * Loads the banner with a request that marks one device id to receive test ads.
     */
    private void showBannerAd() {
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addTestDevice("75651DDCBB98C2A2F79A0300315EFD00")
                        .build();
        mBannerAd.loadAd(adRequest);
    }
    /**
     * Shows the interstitial loaded in onCreate; it is used by the back icon before it saves.
     */
    private void showBigAd() {
        mInterstitial.show();

    }
    //Если закрыт во время тренировки, то тоже может сохранить
    public void onBackPressed() {

        mInterstitial.show();
        try {
            ContentValues values = new ContentValues();
            values.put("finish", 1);
            mDb.update("lt", values, "id =?", new String[]{String.valueOf(ex)});
            ContentValues valuess = new ContentValues();
            valuess.put("sq", countText);
            mDb.update("lt", valuess, "id =?", new String[]{String.valueOf(ex)});
            Intent intent = new Intent(Level1.this, ChoiceActivity.class);
            intent.putExtra("numberDay", numberDay);
            intent.putExtra("valueProfSquats", profSquats);
            startActivity(intent);
            Level1.this.finish();
        } catch (Exception imnew) {

        }
        mInterstitial.show();

    }

    // The helper and the database it opened are closed when the screen goes away.
    @Override
    protected void onDestroy() {
        // Closes the helper that owns mDb, so no handler can write through mDb after this point.
        mDBHelper.close();
        super.onDestroy();
    }
}
