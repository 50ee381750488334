/*
 * Launches MainActivity at once, blocks the main thread for one second, then finishes, so back
 * navigation does not return to this screen.
 */
package com.peltalin.susunangka.swiftgame;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;

public class SplashScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
        startActivity(intent);  // launch Activity directly
        SystemClock.sleep(TimeUnit.SECONDS.toMillis(1));
        finish();
    }
}
