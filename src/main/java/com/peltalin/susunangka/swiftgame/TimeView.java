/*
 * Shows the time since Config.startTime as mm:ss, refreshed by MainActivity's handler while a game
 * runs.
 */
package com.peltalin.susunangka.swiftgame;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TimeView extends AppCompatTextView {
    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void refresh(){
        long elapsed = System.currentTimeMillis() - Config.startTime;
        // For example, 125300 ms gives 125 s, which is minute 2 and second 5, shown as "02:05".
        int second = (int) (elapsed / 1000L);
        int minute = second / 60;
        second = second % 60;
        setText(String.format("%1$02d:%2$02d", minute, second));
    }
}
