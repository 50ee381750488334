/*
 * Runs a sliding 15-puzzle on a 4x4 grid kept in Config.map, where 0 marks the blank. setGame must
 * hand over the sixteen tile views first, because show writes every map cell into them and both
 * play and scramble end by calling show. play slides a tapped tile into a neighbouring blank,
 * counts the move and starts the clock on the first move after a scramble. scramble deals a random
 * board and resets the counters, and isWin compares the map with the solved order.
 */
package com.peltalin.susunangka.swiftgame;

import java.util.Random;

public class Game {
    /**
     * Holds only nulls until setGame replaces it.
     */
    static SquareView[][] sv = new SquareView[4][4];

    public static void setGame(SquareView[][] sv) {
        Game.sv = sv;
    }

    public static void show(){
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                sv[i][j].setNum(Config.map[i][j]);
            }
        }
    }

    /**
     * Finds num by scanning the whole map; the last match wins, and if nothing matches, the tile
     * at row 0, column 0 is used. Neighbours are tried in the order up, down, left, right, and the
     * first blank found takes the tile. With a single blank on the board, tapping the blank itself
     * (num 0) finds no neighbouring 0, so nothing moves.
     */
    public static void play(int num){

        int _i=0;
        int _j =0;
        for (int i = 0; i < 4; i++) {

            for (int j = 0; j < 4; j++) {
                if (Config.map[i][j] == num) {
                    _i = i;
                    _j = j;
                }
            }
        }

        if (_i - 1 >= 0 && Config.map[_i - 1][_j] == 0) {
            Config.map[_i - 1][_j] = Config.map[_i][_j];
            Config.map[_i][_j] = 0;
            Config.count++;
        } else if (_i + 1 < 4 && Config.map[_i + 1][_j] == 0) {
            Config.map[_i + 1][_j] = Config.map[_i][_j];
            Config.map[_i][_j] = 0;
            Config.count++;
        } else if (_j - 1 >= 0 && Config.map[_i][_j - 1] == 0) {
            Config.map[_i][_j - 1] = Config.map[_i][_j];
            Config.map[_i][_j] = 0;
            Config.count++;
        } else if (_j + 1 < 4 && Config.map[_i][_j + 1] == 0) {
            Config.map[_i][_j + 1] = Config.map[_i][_j];
            Config.map[_i][_j] = 0;
            Config.count++;
        } else {
            // No empty neighbour: the tile cannot move
            return;
        }

        // Only the first successful move after a scramble starts the clock, so time spent looking
        // at a fresh board is not counted.
        if (Config.scramble) {
            Config.scramble = false;
            Config.start=true;
            Config.startTime = System.currentTimeMillis();
        }

        show();

        // Clearing start stops MainActivity's poller from refreshing the labels, so time and moves
        // freeze at their winning values.
        if (isWin()) Config.start = false;

    }

    /**
     * Solved means 1 to 15 in row-major order, with the blank in the bottom-right cell.
     */
    public static boolean isWin() {
        if ( Config.map[0][0] != 1) return false;
        if ( Config.map[0][1] != 2) return false;
        if ( Config.map[0][2] != 3) return false;
        if ( Config.map[0][3] != 4) return false;
        if ( Config.map[1][0] != 5) return false;
        if ( Config.map[1][1] != 6) return false;
        if ( Config.map[1][2] != 7) return false;
        if ( Config.map[1][3] != 8) return false;
        if ( Config.map[2][0] != 9) return false;
        if ( Config.map[2][1] != 10) return false;
        if ( Config.map[2][2] != 11) return false;
        if ( Config.map[2][3] != 12) return false;
        if ( Config.map[3][0] != 13) return false;
        if ( Config.map[3][1] != 14) return false;
        if ( Config.map[3][2] != 15) return false;
        if ( Config.map[3][3] != 0) return false;

        return true;
    }

    public static void scramble(){
        int[] a = new int[16];
        Random rand = new Random();
        
        for (int i=0; i < 16; i++) {
	       a[i] = i;
        }
    	
        // 順次対象となる配列中の数
        for (int n=15; n > 0; n--) {
	
	    // その位置の数と交換する数を選。
	    int i = rand.nextInt(n + 1);
	    int tmp = a[i];
	    a[i] = a[n];
	    a[n] = tmp;
        }
    
        // Sums, for each tile, the later entries smaller than it; for the blank it adds its row
        // i/4 plus (i+1)%4 instead. For example, a blank at i=6 adds 1+3=4. An odd total triggers
        // the swap below.
        int count = 0;
        for (int i = 0; i< 16; i++) {
            int value = a[i];
            if (value == 0) {
                count+= (i/4) + ((i+1) % 4); // Adjust for blank space
                continue;
            }
            for (int j = 0; j < 16-i; j++) {
                if (a[j+i] < value) count++;
            }
        }
        
        // Swapping two non-blank tiles changes the pair count by an odd number and leaves the
        // blank term alone, so the total becomes even. rnd1 is stepped once past the blank,
        // wrapping 15 to 0; rnd2 steps until it is neither rnd1 nor the blank.
        if (count % 2 == 1){
            int rnd1 = rand.nextInt(16);
            if (a[rnd1]==0){
                if (++rnd1 > 15) rnd1 = 0;
            }
            int rnd2 = rand.nextInt(16);
            while (rnd1 == rnd2 || a[rnd2]==0){
                if (++rnd2 > 15) rnd2 = 0;
            }
            int tmp = a[rnd1];
            a[rnd1] = a[rnd2];
            a[rnd2] = tmp; 
        }
        
        // Row-major copy: a[i] lands in row i/4, column i%4, so a[6] goes to row 1, column 2.
        for (int i = 0; i < 16; i++) {
            Config.map[i/4][i % 4] = a[i];
        }
        
        show();
        Config.start = false;
        Config.count = 0;
        // Makes the next move restart the timer from this fresh board.
        Config.scramble = true;
    }
}
