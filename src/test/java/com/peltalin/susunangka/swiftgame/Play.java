/*
 * Runs the app under Robolectric as a terminal game. main runs play through JUnit, which launches
 * MainActivity and then loops on commands read from standard input. Each pass acts on the last
 * line read and lets posted work run with settle. It then prints the clock and moves labels, the
 * board, and any open dialog with its visible buttons. MainActivityTest drives the app through the
 * same launch, tap, settle and openDialog helpers.
 */
package com.peltalin.susunangka.swiftgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Starts the app in Robolectric as a phone would and lets a person play it in the terminal (see
 * README). Not a test: main runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Play.class);
        if (!result.wasSuccessful()) System.err.println(result.getFailures());
        // The screen is never destroyed here, so its polling thread never ends.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The launcher starts MainActivity with its Intent, as Android would. */
    static MainActivity launch() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
    }

    static void tap(int num) {
        // Squares are matched by their num field, so Game.sv must reflect the board; a number that
        // no square shows taps nothing.
        for (SquareView[] row : Game.sv) {
            for (SquareView square : row) {
                // The tapped tile shows up again in the cell it slides into: tap it once.
                if (square.num == num) {
                    square.performClick();
                    return;
                }
            }
        }
    }

    /** Lets the polling thread post, then the main looper run what it posted. */
    static void settle() throws InterruptedException {
        Thread.sleep(200);
        // The sleep gives the polling thread time to post; idle then runs those posts on the main
        // looper in this thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog openDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dismissed dialog stays the latest one, so isShowing decides, and callers get null when
        // no dialog is open.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The open dialog's button, or null where none shows. */
    static Button shownButton(AlertDialog dialog, int which) {
        Button button = dialog == null ? null : dialog.getButton(which);
        // AlertDialog keeps a button that was given no text hidden, so only buttons with text
        // count.
        return button != null && button.getVisibility() == Button.VISIBLE ? button : null;
    }

    @Test
    public void play() throws Exception {
        MainActivity main = launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("1-15 taps a tile, s scrambles, ok/cancel press the dialog's buttons, q quits");
        String line = "";
        do {
            // Buttons are looked up before the line is acted on, so ok and cancel press what the
            // last printout showed.
            Button ok = shownButton(openDialog(), AlertDialog.BUTTON_POSITIVE);
            Button cancel = shownButton(openDialog(), AlertDialog.BUTTON_NEGATIVE);
            // The first pass has an empty line, which matches no command and just prints the
            // starting screen.
            if (line.equals("s")) main.findViewById(R.id.scrambleButton).performClick();
            else if (line.equals("ok") && ok != null) ok.performClick();
            else if (line.equals("cancel") && cancel != null) cancel.performClick();
            else if (line.matches("[1-9]|1[0-5]")) tap(Integer.parseInt(line));
            settle();
            System.out.println(main.timeView.getText() + "   " + main.movesView.getText());
            for (SquareView[] row : Game.sv) {
                StringBuilder text = new StringBuilder();
                // The blank prints as a dot and other tiles as their text, right-aligned in three
                // columns.
                for (SquareView square : row) text.append(String.format("%3s", square.num == 0 ? "." : square.getText()));
                System.out.println(text);
            }
            AlertDialog dialog = openDialog();
            if (dialog != null) {
                System.out.println("[" + shadowOf(dialog).getTitle() + "] " + shadowOf(dialog).getMessage());
                for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                    Button button = shownButton(dialog, which);
                    if (button != null) System.out.println("  (" + button.getText() + ")");
                }
            }
            System.out.print("> ");
            System.out.flush();
        } while ((line = in.readLine()) != null && !(line = line.trim()).equals("q"));
    }
}
