/*
 * Wraps a single MKPlayer for the shared Glob.videoPath. Playback completion and the back button
 * both go through onBackPressed, so the stop-and-return cleanup lives in one place.
 */
package com.zennolix.apphidder.app.locker.vac.appData.firsttry;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zennolix.apphidder.app.locker.vac.Glob;
import com.zennolix.apphidder.app.locker.vac.R;
import com.zennolix.apphidder.app.locker.vac.appData.activity.VideoUnHideListActivity;
import com.khizar1556.mkvideoplayer.MKPlayer;

/**
 * Plays Glob.videoPath full screen and returns to VideoUnHideListActivity when playback completes
 * or back is pressed.
 */
public class playeractivity extends AppCompatActivity {
    private long duration;
    MKPlayer mkplayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playeractivity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mkplayer = new MKPlayer(this);

        mkplayer.play(Glob.videoPath);
        // Completion reuses the back path, so reaching the end of the video stops the player and
        // opens the list just as back does.
        mkplayer.onComplete(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
        duration=mkplayer.getDuration();


        // Next and previous are left empty, so those player controls do nothing here.
        mkplayer.setPlayerCallbacks(new MKPlayer.playerCallbacks(){

            @Override
            public void onNextClick() {

            }

            @Override
            public void onPreviousClick() {

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Playback is paused and stopped before the list activity starts, so the video stops
        // before this screen finishes.
        mkplayer.pause();
        mkplayer.stop();
        startActivity(new Intent(this, VideoUnHideListActivity.class));
        finish();
    }
}
