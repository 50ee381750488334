/*
 * A tappable text tile showing one board number. setNum repaints its text and background, and a
 * tap forwards the shown number to Game.play, which looks that number up in Config.map.
 */
package com.peltalin.susunangka.swiftgame;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class SquareView extends AppCompatTextView implements View.OnClickListener {
    /**
     * Stays 10 until setNum first runs.
     */
    public int           num = 10;

    public SquareView (Context context, AttributeSet attrs) {
        super(context, attrs);

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 60.0f);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);

        if (num == 0) {
            setBackgroundColor(Color.WHITE);
        }
    }

    public void setNum (int n) {
        num = n;
        setText(String.valueOf(n));

        // The blank keeps the text "0" but draws it invisibly, so the cell looks empty.
        if (num == 0) {
            setBackgroundColor(Color.TRANSPARENT);
            setTextColor(Color.TRANSPARENT);
        } else {
            setTextColor(Color.BLACK);

            // The background depends on membership in Config.color_red or Config.color_white; a
            // number in both gets white because that loop runs second, and a number in neither
            // keeps its previous background.
            for (int red : Config.color_red) {
                if (num == red) {
                    setBackgroundResource(R.drawable.square_view_background_red);
                }
            }

            for (int white : Config.color_white) {
                if (num == white) {
                    setBackgroundResource(R.drawable.square_view_background_white);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Game.play(num);
    }
}
