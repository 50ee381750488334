/*
 * Checks the app end to end under Robolectric with Play's helpers. Each test launches MainActivity
 * from the splash screen's intent, taps tiles by number, then inspects the shared Config board,
 * move count, labels and dialogs. Helpers read the board flat in row-major order, where index i is
 * row i/4 and column i%4, to find tiles near or far from the blank, take snapshots and check
 * solvability by inversion parity. Work posted by the polling thread shows only after settle.
 */
package com.peltalin.susunangka.swiftgame;

import static com.peltalin.susunangka.swiftgame.Play.launch;
import static com.peltalin.susunangka.swiftgame.Play.openDialog;
import static com.peltalin.susunangka.swiftgame.Play.settle;
import static com.peltalin.susunangka.swiftgame.Play.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This is the solved board with 15 and the blank swapped, so tapping 15 solves it. It builds a
     * new array on each call, so no test alters another's copy.
     */
    static int[][] oneMoveFromSolved() {
        return new int[][] {{1, 2, 3, 4}, {5, 6, 7, 8}, {9, 10, 11, 12}, {13, 14, 0, 15}};
    }

    @Before
    public void startUnsolved() {
        // Polling threads outlive their test; they would take the solved start, or a solved board
        // left behind, for a win before the launch's scramble.
        Config.map = oneMoveFromSolved();
    }

    static int[] flat(int[][] map) {
        return Arrays.stream(map).flatMapToInt(Arrays::stream).toArray();
    }

    static boolean solvable(int[][] map) {
        int[] flat = flat(map);
        // Example: oneMoveFromSolved has no inversions and its blank at flat index 14, which is
        // row 3, so 0 + 3 = 3 is odd and the board counts as solvable.
        int inversions = 0, blankRow = 0;
        for (int i = 0; i < 16; i++) {
            if (flat[i] == 0) blankRow = i / 4;
            for (int j = i + 1; j < 16; j++) {
                // The blank is skipped as the smaller tile, and as flat[i] it is smaller than no
                // tile, so it never adds an inversion.
                if (flat[j] != 0 && flat[j] < flat[i]) inversions++;
            }
        }
        // Odd when solved (no inversions, blank in row 3); a sideways move keeps both, a vertical one flips both.
        return (inversions + blankRow) % 2 == 1;
    }

    static int indexOf(int num) {
        return Arrays.stream(flat(Config.map)).boxed().toList().indexOf(num);
    }

    /** A tile beside the blank (near) or two or more cells away from it (!near). */
    static int tileBesideBlank(boolean near) {
        int blank = indexOf(0);
        for (int i = 0; i < 16; i++) {
            // This is the Manhattan distance between cells: with the blank at index 15, index 11
            // gives 1 and index 10 gives 2. The scan returns the first match in row-major order.
            int distance = Math.abs(i / 4 - blank / 4) + Math.abs(i % 4 - blank % 4);
            if (near ? distance == 1 : distance > 1) return Config.map[i / 4][i % 4];
        }
        throw new AssertionError();
    }

    static int[][] copy(int[][] map) {
        // Clones each row, because a shallow copy would share rows with Config.map and change
        // along with its moves.
        return Arrays.stream(map).map(int[]::clone).toArray(int[][]::new);
    }

    @Test
    public void splashStartsMainAndFinishes() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenDealsAnUnsolvedSolvableBoard() {
        launch();
        // The blank's square must show 0 too, since the sorted texts must be exactly 0 to 15.
        int[] shown = Arrays.stream(Game.sv).flatMap(Arrays::stream)
                .mapToInt(square -> Integer.parseInt(square.getText().toString())).sorted().toArray();
        assertArrayEquals(IntStream.range(0, 16).toArray(), shown);
        assertFalse(Game.isWin());
        assertTrue(solvable(Config.map));
        assertEquals(0, Config.count);
        assertFalse(Config.start);
    }

    @Test
    public void onlyATileBesideTheBlankMoves() {
        launch();
        int[][] before = copy(Config.map);
        // Tapping a far tile and then the blank must change neither the board nor the count.
        tap(tileBesideBlank(false));
        tap(0);
        assertArrayEquals(before, Config.map);
        assertEquals(0, Config.count);

        int near = tileBesideBlank(true), blank = indexOf(0);
        tap(near);
        assertEquals(1, Config.count);
        assertEquals(blank, indexOf(near));
    }

    @Test
    public void firstMoveStartsTheClockAndLabel() throws Exception {
        MainActivity main = launch();
        tap(tileBesideBlank(true));
        settle();
        assertTrue(Config.start);
        assertEquals(main.getString(R.string.strMove) + 1, main.movesView.getText().toString());
        assertTrue(main.timeView.getText().toString().matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void lastMoveStopsTheClockAndCongratulates() throws Exception {
        MainActivity main = launch();
        // Replaces the launch's scramble; show is called so that the squares, which tap finds by
        // number, match the new board.
        Config.map = oneMoveFromSolved();
        Game.show();
        tap(15);
        assertTrue(Game.isWin());
        // The clock stops as soon as the move is made; only the dialog waits for settle.
        assertFalse(Config.start);
        settle();
        assertEquals(main.getString(R.string.strCongrat), shadowOf(openDialog()).getTitle());
    }

    @Test
    public void fourFreeRescramblesThenTheAdPrompt() throws Exception {
        MainActivity main = launch();
        for (int i = 0; i < 4; i++) {
            tap(tileBesideBlank(true));
            int[][] before = copy(Config.map);
            main.findViewById(R.id.scrambleButton).performClick();
            assertEquals(0, Config.count);
            assertFalse(Arrays.deepEquals(before, Config.map));
        }
        // Four rescrambles go through without any prompt; the fifth opens one and leaves the board
        // as it was.
        assertNull(openDialog());
        int[][] before = copy(Config.map);
        main.findViewById(R.id.scrambleButton).performClick();
        settle();
        assertEquals("Attention", shadowOf(openDialog()).getTitle());
        assertArrayEquals(before, Config.map);
    }

    @Test
    public void recreatingTheScreenStopsItsPollingThread() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Thread poller = screen.get().poller;
        screen.recreate();
        // Waits at most a second, so a thread that is still polling fails the test instead of
        // hanging it.
        poller.join(1000);
        assertFalse(poller.isAlive());
    }

    /** Taps scramble with no free rescramble left and presses one of the prompt's buttons. */
    static void answerAdPrompt(MainActivity main, int button) throws InterruptedException {
        main.findViewById(R.id.scrambleButton).performClick();
        settle();
        openDialog().getButton(button).performClick();
        settle();
    }

    @Test
    public void watchingTheAdRestoresFreeRescrambles() throws Exception {
        MainActivity main = launch();
        // Sets the count as if all four free rescrambles were spent, so the next scramble tap
        // opens the prompt.
        main.hintCount = 4;
        int[][] before = copy(Config.map);
        answerAdPrompt(main, AlertDialog.BUTTON_NEGATIVE);
        assertNull(openDialog());
        assertEquals(4, main.hintCount);
        assertArrayEquals(before, Config.map);

        tap(tileBesideBlank(true));
        before = copy(Config.map);
        // Positive shows the stub ad, which plays through and rewards at once. The board is
        // rescrambled, and the count, moves label and clock are reset.
        answerAdPrompt(main, AlertDialog.BUTTON_POSITIVE);
        assertNull(openDialog());
        assertFalse(Arrays.deepEquals(before, Config.map));
        assertEquals(0, main.hintCount);
        assertEquals(0, Config.count);
        assertEquals(main.getString(R.string.strMove) + 0, main.movesView.getText().toString());
        assertEquals("00:00", main.timeView.getText().toString());
        // Closing the ad loaded the next one.
        assertTrue(MainActivity.rewardedVideoAd.isLoaded());
    }

    @Test
    public void everyScrambleIsSolvable() {
        launch();
        for (int deal = 0; deal < 1000; deal++) {
            Game.scramble();
            assertTrue(Arrays.deepToString(Config.map), solvable(Config.map));
        }
    }
}
