/*
 * Hosts the board screen: it wires sixteen SquareViews into Game, deals a board, and runs a
 * background poller that drives the time and move labels and a win dialog. The poller only posts
 * work; the Handler created in onCreate and runOnUiThread do the view changes on the UI thread.
 * scrambleOnClick deals new boards for free four times, then asks for a rewarded video ad, and the
 * reward restores that allowance and deals a board.
 */
package com.peltalin.susunangka.swiftgame;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.peltalin.susunangka.sweetalert.SweetAlertDialog;

public class MainActivity extends AppCompatActivity {

    public TimeView timeView;
    public TextView movesView;
    /**
     * Free scrambles used since the last reward; once it reaches 4, scrambleOnClick requires an
     * ad.
     */
    public int hintCount      = 0;
    Thread poller;

    /**
     * Static so the static loadRewardedVideoAd can read the ad unit id; it is set before the first
     * load at the start of onCreate.
     */
    public static Context context;
    public static RewardedVideoAd rewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainActivity.context = getApplicationContext();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getApplicationContext());
        // The listener field is initialised during construction, so it is already non-null here.
        rewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);
        loadRewardedVideoAd();

        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        timeView  = findViewById(R.id.timeView1);
        movesView = findViewById(R.id.textView1);

        // Square k goes to row k/4, column k%4, matching how Game indexes Config.map.
        SquareView[][] sv = new SquareView[4][4];
        sv[0][0] = findViewById(R.id.square0);
        sv[0][1] = findViewById(R.id.square1);
        sv[0][2] = findViewById(R.id.square2);
        sv[0][3] = findViewById(R.id.square3);
        sv[1][0] = findViewById(R.id.square4);
        sv[1][1] = findViewById(R.id.square5);
        sv[1][2] = findViewById(R.id.square6);
        sv[1][3] = findViewById(R.id.square7);
        sv[2][0] = findViewById(R.id.square8);
        sv[2][1] = findViewById(R.id.square9);
        sv[2][2] = findViewById(R.id.square10);
        sv[2][3] = findViewById(R.id.square11);
        sv[3][0] = findViewById(R.id.square12);
        sv[3][1] = findViewById(R.id.square13);
        sv[3][2] = findViewById(R.id.square14);
        sv[3][3] = findViewById(R.id.square15);

        // Must precede show, which dereferences every element of the array.
        Game.setGame(sv);
        Game.show();

        // Created on the UI thread, so handleMessage runs there and may touch views the poller
        // thread cannot.
        final Handler myHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {

                // Only messages tagged 1998, as sent by the poller, refresh the labels.
                if (msg.what == 1998){
                    timeView.refresh();
                    movesView.setText(getString(R.string.strMove) + Config.count );
                }

                super.handleMessage(msg);
            }
        };

        // Polls every 40 ms, about 25 times a second: refreshes timer and moves while a game runs,
        // and reports a win, until onDestroy interrupts it.
        poller = new Thread(){
            public void run(){
                // Local to this thread, so the dialog appears at most once while this activity
                // lives, even after later scrambles and wins.
                boolean winNotShown = true;
                while(!isInterrupted()){

                    if (Config.start){
                        Message m = new Message();
                        m.what = 1998;
                        myHandler.sendMessage(m);
                    }

                    if (winNotShown && Game.isWin()){
                        winNotShown = false;

                        // The dialog is a view, so it has to be built on the UI thread.
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new SweetAlertDialog(MainActivity.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                        .setTitleText(getString(R.string.strCongrat))
                                        .setContentText(getString(R.string.strCongratMSG))
                                        .setCustomImage(R.drawable.atanapi)
                                        .setConfirmText(getString(R.string.strCongratOK))
                                        .show();
                            }
                        });
                    }

                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        // Catching the exception clears the interrupted flag, so the loop
                        // condition would never see it; returning is what ends the thread.
                        return;
                    }
                }
            }
        };
        poller.start();

        // Runs last, replacing the board drawn by show above and resetting start, count and
        // scramble.
        Game.scramble();
    }

    @Override
    protected void onDestroy() {
        // Stops the poller from posting to a Handler that belongs to a destroyed activity.
        poller.interrupt();
        super.onDestroy();
    }

    public void scrambleOnClick(View view)
    {
        // hintCount goes 0 to 4 over four free presses, and the fifth press opens the dialog
        // instead.
        if (hintCount==4){
            new SweetAlertDialog(view.getContext(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
            .setTitleText("Attention")
            .setCustomImage(R.drawable.atanapi)
            .setContentText("New game will be scrambled after you watching the Ads")
            .setCancelText("Cancel")
            .setCancelClickListener(null)
            .setConfirmText("Watching Ads")
            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    showRewardedVideo();
                    sDialog.dismissWithAnimation();
                }
            })
            .show();
        }
        else {
            hintCount++;
            Game.scramble();
        }
    }

    /**
     * When no ad is ready, it starts a load and shows only if one is already available; otherwise
     * nothing appears and hintCount stays at 4, so the next press opens the dialog again.
     */
    public void showRewardedVideo() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        } else {
            if (!rewardedVideoAd.isLoaded()) {
                loadRewardedVideoAd();
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                }
            }
        }
    }

    public static void loadRewardedVideoAd() {
        // Skips the request while an ad is already loaded.
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(MainActivity.context.getString(R.string.admob_Rewarded_Video_Ads_id), new AdRequest.Builder().build());
        }
    }

    RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {

        }

        @Override
        public void onRewardedVideoAdOpened() {

        }

        @Override
        public void onRewardedVideoStarted() {

        }

        @Override
        public void onRewardedVideoAdClosed() {
            // Prepares the next ad once the current one has been used.
            loadRewardedVideoAd();
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            // scramble clears start, so the poller no longer refreshes the labels; they are zeroed
            // here by hand.
            hintCount = 0;
            Game.scramble();
            movesView.setText(getString(R.string.strMove) + 0);
            timeView.setText(String.format("%1$02d:%2$02d", 0, 0));
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {

        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {

        }

        @Override
        public void onRewardedVideoCompleted() {

        }
    };
}
