/*
 * Keeps the puzzle's state in static fields that game code and views read and write directly, so
 * the values outlive any one activity and carry over between tests in one process.
 */
package com.peltalin.susunangka.swiftgame;

/**
 * Game state shared by Game, the views and MainActivity.
 */
public class Config {
    // Row by row, 0 is the blank; starts solved so that show() before the first scramble is valid.
    public static int[][] map = {
            {1, 2, 3, 4},
            {5, 6, 7, 8},
            {9, 10, 11, 12},
            {13, 14, 15, 0}
    };

    public static boolean scramble = false;
    public static boolean start = false;
    public static long startTime = 0;
    public static int count = 0;

    // Tile colours: a checkerboard on the solved board.
    public static int[] color_red = {1, 3, 6, 8, 9, 11, 14};
    public static int[] color_white = {2, 4, 5, 7, 10, 12, 13, 15};
}
