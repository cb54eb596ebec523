/*
 * Offers two training levels: one button opens Active30Days and the other opens
 * Active30DaysProffi. Each closes this screen, so back does not return here. The system back key
 * needs two presses within two seconds to exit, with a toast after the first.
 */
package bw.forbooty.beautifulwaist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class SecondScreen extends AppCompatActivity {
    private long backPressedTime;
    private Toast backToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_screen);
    Button bstart = findViewById(R.id.button_light);
    bstart.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // начало следующей активности
            Intent intent = new Intent(SecondScreen.this, Active30Days.class);
            startActivity(intent);
            finish();
        }
    });
        Button bstart2 = findViewById(R.id.button_strong);
        bstart2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // начало следующей активности
                Intent intent = new Intent(SecondScreen.this, Active30DaysProffi.class);
                startActivity(intent);
                finish();
            }
        });

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    @Override
    public void onBackPressed() {
        // backPressedTime starts at 0, so the first press always takes the else branch, and
        // backToast is set before cancel can run. Example: a press at t and another at t + 1500 ms
        // exits; a second press at t + 2500 ms only shows the toast again.
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            backToast.cancel();
            super.onBackPressed();
            return;
        } else {
            backToast = Toast.makeText(getBaseContext(), "Нажмите еще раз, чтобы выйти", Toast.LENGTH_SHORT);

            backToast.show();
        }
        backPressedTime = System.currentTimeMillis();
    }

}
