/*
 * Runs one exercise step of a day's workout. It loads the whole "pr" table into six parallel int
 * arrays holding current and target values for three exercises, reads the day number and
 * "valueEx3" from the launching intent, and shows the day's target and current count. Three tap
 * targets add 5, 10 or 20 to the count. Once the count reaches the target, the target is stored,
 * the day's "finish" column is set from the arrays, and control returns to ChoiceActivityProffi.
 * Leaving by the back image or the system back key instead stores the current count and marks the
 * day 1.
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

public class Level3_P extends AppCompatActivity {
    private AdView mBannerAd;
    private InterstitialAd mInterstitial;
    /**
     * valueex3 decides the target column and is passed back to the next screen. numberDay is the
     * day id as text, and ex holds the same value as an int.
     */
    String valueex1, valueex2, valueex3,numberDay;
    String numberAsString, numberMassive;
    int numbers;
    /**
     * Row j of the table lands at index j, so the day with id n is expected at index n - 1. Only
     * 30 rows fit; a longer table throws at row 31, and the catch below ends the load there.
     */
    int[] array_bd_sq = new int[30];
    int[] array_bd_leg = new int[30];
    int[] array_bd_taz = new int[30];
    /**
     * The _n arrays hold columns 4 to 6. Columns 1 to 3 are compared against them to decide the
     * day's finish value.
     */
    int[] array_bd_sq_n = new int[30];
    int[] array_bd_leg_n = new int[30];
    int[] array_bd_taz_n = new int[30];
    int  ex, ex1;
    /**
     * columndb picks which column of the day's row becomes the target. It is 6 when valueEx3 is
     * positive; otherwise it stays 0.
     */
    Integer idtextview = 0, columndb = 0;
    /**
     * sqfinish is the day's stored current value from column 3, and sqneed is the target read from
     * columndb. ex1 starts at sqfinish and grows with each tap.
     */
    int sqfinish = 0;
    int sqneed = 0;
    /**
     * countText is what gets written back when the user leaves before reaching the target.
     */
    String countText;
    private DatabaseHelper mDBHelper;
    private SQLiteDatabase mDb;


    // Добавляем все используемые элементы
    Button button;
    TextView textView, textView1, textView1044, textView1045, textView555;
    String sq = "";
    String leg = "";
    String taz = "";
    String sq_n = "";
    String leg_n = "";
    String taz_n = "";


    TextView textView109, textView110, textView111, textView116;
    ImageView imageView4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.universal_levels);
        // Для рекламы
        mBannerAd = findViewById(R.id.adView1);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        showBannerAd();

        // The interstitial is requested here so it can be shown at any of the exits below.
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getString(R.string.fullscreenad));
        AdRequest adRequestfull = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequestfull);
        // Base
        mDBHelper = new DatabaseHelper(this);

        try {
            // The database is updated before it is opened. An IOException aborts the activity with
            // an Error.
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
            // Columns 1 to 6 of each row are parsed as ints. A non-numeric value throws, the
            // exception is swallowed, and later entries stay 0.
            final Cursor cursor = mDb.rawQuery("SELECT * FROM pr", null);
            cursor.moveToFirst();//переходим в начало
            int j = 0;
            while (!cursor.isAfterLast())//пока не конец цикла переходим
            {
                sq = cursor.getString(1);
                array_bd_sq [j] = Integer.parseInt(sq);
                leg = cursor.getString(2);
                array_bd_leg[j] = Integer.parseInt(leg);
                taz = cursor.getString(3);
                array_bd_taz[j] = Integer.parseInt(taz);
                sq_n = cursor.getString(4);
                array_bd_sq_n[j] = Integer.parseInt(sq_n);
                leg_n = cursor.getString(5);
                array_bd_leg_n[j] = Integer.parseInt(leg_n);
                taz_n = cursor.getString(6);
                array_bd_taz_n[j] = Integer.parseInt(taz_n);
                cursor.moveToNext();
                j++;
            }
            cursor.close();

        } catch (Exception e) {

        }
        // Для гифки
        imageView4 = findViewById(R.id.imageView4);
        imageView4.setImageResource(R.drawable.bedra_gif);
// Задаём свойства кнопок и текстовых полей
        TextView exerciseName = findViewById(R.id.textView105);

        exerciseName.setText(R.string.nameExersize3);


        try {
            // Получаем данные из основной активности
            Intent intent = getIntent();
            valueex1 = intent.getStringExtra("valueEx1");
            valueex2 = intent.getStringExtra("valueEx2");
            valueex3 = intent.getStringExtra("valueEx3");


            // Integer.valueOf throws on a null or non-numeric extra. That jumps to the catch
            // before numberDay and the target are read, so sqneed stays 0 and ex stays 0. Example:
            // valueEx3 "1" gives columndb 6.
            idtextview = Integer.valueOf(valueex3);
            // При положительном значении берём столбец 6
            if (idtextview > 0) {
                columndb = 6;
            }


            // Получаем данные из первой активности

            numberDay = intent.getStringExtra("numberDay");
//Текстовое поле отвечает за количество повторений необходимых для перехoда на следующий этап
            textView1044 = findViewById(R.id.textView1044);
            //Текстовое поле отвечает за количество повторений выполненных
            textView1045 = findViewById(R.id.textView1045);
            // текстовое поле с днём тренировки

            textView1 = findViewById(R.id.textView1);
            textView1.setText(numberDay);

            ex = Integer.valueOf(numberDay);

            // If no row has this id, the cursor is empty and getString throws into the catch
            // below.
            final Cursor c = mDb.rawQuery("SELECT * FROM pr WHERE id = ?", new String[]{String.valueOf(ex)});
            c.moveToFirst();
            textView1044.setText(c.getString(columndb));
            textView1045.setText(c.getString(columndb));
            sqneed = c.getInt(columndb);
            c.close();


        } catch (Exception e) {
            // если нет интента, чтоб не вылетело приложение
            textView1045 = findViewById(R.id.result_four);
            textView1045.setText("Что то пошло не так");
        }


        textView109 = findViewById(R.id.textView109);
        textView110 = findViewById(R.id.textView110);
        textView111 = findViewById(R.id.textView111);
        textView116 = findViewById(R.id.textView116);
        // текстовое поле отвечает за текущее значение
        try {
            // The same row is queried again for column 3, the value loaded into array_bd_taz. If
            // this fails, sqfinish stays 0 and countText stays null.
            final Cursor c = mDb.rawQuery("SELECT * FROM pr WHERE id = ?", new String[]{String.valueOf(ex)});
            c.moveToFirst();
            textView116.setText(c.getString(3));
            sqfinish = c.getInt(3);
            countText = c.getString(3);
            c.close();
        } catch (Exception e) {
            textView116.setText("bad");
        }
        // The tap counter starts from the stored value, so progress saved on an earlier back press
        // is resumed.
        ex1 = sqfinish;
        textView109.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The step is added only while the count has not passed the target, and the reach
                // check follows it. Example: with sqneed 30 and ex1 25, a tap gives 30 and saves;
                // with ex1 20, a +20 tap overshoots to 40 and still saves.
                if (ex1 <= sqneed) {
                    ex1 = ex1 + 5;
                    countText = Integer.toString(ex1);
                    textView116.setText(countText);
                }
                if (ex1 >= sqneed) {
                    try {
                    // numberDay and valueEx3 go back so ChoiceActivityProffi can show the same
                    // day.
                    Intent intent = new Intent(Level3_P.this, ChoiceActivityProffi.class);
                    intent.putExtra("numberDay", numberDay);
                    intent.putExtra("valueEx3", valueex3);
                    ContentValues cv = new ContentValues();
                    cv.put("taz", sqneed);
                    // The target, not the possibly larger tapped count, is stored. If ex is
                    // outside 1 to 30, the array write that follows throws after this update. The
                    // catch then skips the finish update and navigation.
                    mDb.update("pr", cv, "id =?", new String[]{String.valueOf(ex)});
                    // The loop runs once, for this day's index, with the value just written. finish
                    // becomes 2 when the day's three current values all equal their target columns,
                    // otherwise 1.
                    array_bd_taz[ex - 1] = sqneed;
                    for (int i = ex - 1; i < ex; i++) {
                        if ((array_bd_sq[i] == array_bd_sq_n[i]) & (array_bd_leg[i] == array_bd_leg_n[i]) & (array_bd_taz[i] == array_bd_taz_n[i])) {
                            ContentValues cvf = new ContentValues();
                            cvf.put("finish", 2);
                            mDb.update("pr", cvf, "id =?", new String[]{String.valueOf(ex)});
                        } else if ((array_bd_sq[i] != array_bd_sq_n[i]) | (array_bd_leg[i] != array_bd_leg_n[i]) | (array_bd_taz[i] != array_bd_taz_n[i])) {
                            ContentValues cvf = new ContentValues();
                            cvf.put("finish", 1);
                            mDb.update("pr", cvf, "id =?", new String[]{String.valueOf(ex)});
                        }
                    }
                    startActivity(intent);
                    finish();
                    } catch (Exception e) {
                }
                    // This sits outside the try, so it runs whether saving and navigation
                    // succeeded or not.
                    mInterstitial.show();
                }
            }
        });
// 10
        textView110.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ex1 <= sqneed) {
                    // Same flow as the +5 handler with a step of 10. With sqneed 30 and ex1 25,
                    // one tap gives 35, passes the target and stores 30.
                    ex1 = ex1 + 10;
                    countText = Integer.toString(ex1);
                    textView116.setText(countText);
                }
                if (ex1 >= sqneed) {
                    try {
                    Intent intent = new Intent(Level3_P.this, ChoiceActivityProffi.class);
                    intent.putExtra("numberDay", numberDay);
                    intent.putExtra("valueEx3", valueex3);
                    ContentValues cv = new ContentValues();
                    cv.put("taz", sqneed);
                    mDb.update("pr", cv, "id =?", new String[]{String.valueOf(ex)});
                    array_bd_taz[ex - 1] = sqneed;
                    for (int i = ex - 1; i < ex; i++) {
                        if ((array_bd_sq[i] == array_bd_sq_n[i]) & (array_bd_leg[i] == array_bd_leg_n[i]) & (array_bd_taz[i] == array_bd_taz_n[i])) {
                            ContentValues cvf = new ContentValues();
                            cvf.put("finish", 2);
                            mDb.update("pr", cvf, "id =?", new String[]{String.valueOf(ex)});
                        } else if ((array_bd_sq[i] != array_bd_sq_n[i]) | (array_bd_leg[i] != array_bd_leg_n[i]) | (array_bd_taz[i] != array_bd_taz_n[i])) {
                            ContentValues cvf = new ContentValues();
                            cvf.put("finish", 1);
                            mDb.update("pr", cvf, "id =?", new String[]{String.valueOf(ex)});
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
// 20
        textView111.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ex1 <= sqneed) {
                    // Same flow with a step of 20. From ex1 0 and sqneed 30, the second tap
                    // reaches 40 and saves 30.
                    ex1 = ex1 + 20;
                    countText = Integer.toString(ex1);
                    textView116.setText(countText);
                }
                if (ex1 >= sqneed) {
                    try {
                        Intent intent = new Intent(Level3_P.this, ChoiceActivityProffi.class);
                        intent.putExtra("numberDay", numberDay);
                        intent.putExtra("valueEx3", valueex3);
                        ContentValues cv = new ContentValues();
                        cv.put("taz", sqneed);
                        mDb.update("pr", cv, "id =?", new String[]{String.valueOf(ex)});
                        array_bd_taz[ex - 1] = sqneed;
                        for (int i = ex - 1; i < ex; i++) {
                            if ((array_bd_sq[i] == array_bd_sq_n[i]) & (array_bd_leg[i] == array_bd_leg_n[i]) & (array_bd_taz[i] == array_bd_taz_n[i])) {
                                ContentValues cvf = new ContentValues();
                                cvf.put("finish", 2);
                                mDb.update("pr", cvf, "id =?", new String[]{String.valueOf(ex)});
                            } else if ((array_bd_sq[i] != array_bd_sq_n[i]) | (array_bd_leg[i] != array_bd_leg_n[i]) | (array_bd_taz[i] != array_bd_taz_n[i])) {
                                ContentValues cvf = new ContentValues();
                                cvf.put("finish", 1);
                                mDb.update("pr", cvf, "id =?", new String[]{String.valueOf(ex)});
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
        // добавляем ответ на нажатие для кнопки "назад"
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Leaving marks the day as unfinished (1) and saves the current count as text;
                    // if no button was pressed, countText holds the value read at start, or null if
                    // that read failed.
                    ContentValues cvf = new ContentValues();
                    cvf.put("finish", 1);
                    mDb.update("pr", cvf, "id =?", new String[]{String.valueOf(ex)});
                    ContentValues cv = new ContentValues();
                    // countText reflects every tap, so a partial count such as 15 out of 30 is
                    // kept for the next visit.
                    cv.put("taz", countText);
                    mDb.update("pr", cv, "id =?", new String[]{String.valueOf(ex)});
                    //  задаём интент, чтоб начать след активность

                    Intent intent = new Intent(Level3_P.this, ChoiceActivityProffi.class);
                    intent.putExtra("numberDay", numberDay);
                    intent.putExtra("valueEx3", valueex3);
                    startActivity(intent);
                    finish();

                } catch (Exception e) {

                }
                // The ad is shown after the try whether the save succeeded or not.
                mInterstitial.show();

            }
        });
        // The fullscreen flag is applied after all views and listeners are set up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    private void showBannerAd() {
        // The builder marks one device as a test device, so that device receives test ads instead
        // of live ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("75651DDCBB98C2A2F79A0300315EFD00").build();
        mBannerAd.loadAd(adRequest);
    }

    /**
     * Mirrors the back image handler. super.onBackPressed is not called, so the screen closes only
     * through finish() inside the try. If an update throws, the activity stays open.
     */
    @Override
    public void onBackPressed() {
        try {


            ContentValues cvf = new ContentValues();
            cvf.put("finish", 1);
            mDb.update("pr", cvf, "id =?", new String[]{String.valueOf(ex)});
            ContentValues cv = new ContentValues();
            cv.put("taz", countText);
            mDb.update("pr", cv, "id =?", new String[]{String.valueOf(ex)});
            //  задаём интент, чтоб начать след активность

            Intent intent = new Intent(Level3_P.this, ChoiceActivityProffi.class);
            intent.putExtra("numberDay", numberDay);
            intent.putExtra("valueEx3", valueex3);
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
