package bw.forbooty.beautifulwaist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * List of the 30 days of the light program. Tapping a day opens its day screen, ChoiceActivity,
 * and closes this screen, since the day screen opens this list again on its way back.
 */
public class Active30Days extends AppCompatActivity {
    /**
     * Subclasses set this in their constructor so the same list opens another program's day
     * screen.
     */
    Class<?> dayScreen = ChoiceActivity.class;
    String[] day = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12","13", "14", "15", "16", "17", "18","19", "20", "21", "22", "23", "24","25", "26", "27", "28", "29", "30"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active30days);
        ListView listDays = findViewById(R.id.listDays);
        listDays.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, day));
        listDays.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Active30Days.this, dayScreen);
                // This sends the row's label, not its position: tapping position 4 sends "5".
                intent.putExtra("numberDay", day[position]);
                startActivity(intent);
                finish();
            }
        });
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
