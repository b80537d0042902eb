/*
 * Lets the user choose a duration between 2 and 15 seconds with minus and plus buttons, then opens
 * Dalnerix_AddMusicActivity. The chosen value is kept in a public static field, so it outlives
 * this screen and any other code can read it. Each button changes the field and the label
 * together, and interstitial and banner ads are requested through Dalnerix_Glob when the screen is
 * created.
 */
package com.dalnerix.imagetovideo.converter.withmusic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnerix.imagetovideo.converter.withmusic.helpers.Dalnerix_Glob;

public class Dalnerix_AddDurationActivity extends Dalnerix_BaseActivity {
    ImageView btn_video_gif_back;
    ImageView iv_add;
    ImageView iv_done;
    ImageView iv_minus;
    /**
     * Shared static value in seconds; only the buttons below change it here, and they keep it
     * within 2 to 15.
     */
    public static int duration = 2;

    TextView txt_duration;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dalnerix_activity_add_duration);
        Dalnerix_Glob.GetInterstitialAds(this);
        Dalnerix_Glob.GetBannerAds(this);
        this.iv_minus = (ImageView) findViewById(R.id.iv_minus);
        this.iv_add = (ImageView) findViewById(R.id.iv_add);
        this.txt_duration = (TextView) findViewById(R.id.txt_duration);
        // Shows the last chosen value, since the static field keeps it when the screen is
        // reopened.
        this.txt_duration.setText(" " + duration + " ");
        this.iv_done = (ImageView) findViewById(R.id.iv_done);
        this.btn_video_gif_back = (ImageView) findViewById(R.id.btn_video_gif_back);
        this.iv_done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                    Toast.makeText(Dalnerix_AddDurationActivity.this.getApplicationContext(), "Set duration " + duration + " seconds", Toast.LENGTH_LONG).show();
                    // The screen is not finished, so going back from the music screen returns
                    // here.
                    Dalnerix_AddDurationActivity.this.startActivity(new Intent(Dalnerix_AddDurationActivity.this, Dalnerix_AddMusicActivity.class));
            }
        });
        this.iv_minus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // From 3, minus gives 2; at 2 the value stays and a toast explains the minimum.
                if (duration > 2) {
                    duration--;
                    Dalnerix_AddDurationActivity.this.txt_duration.setText(" " + duration + " ");
                    return;
                }
                Toast.makeText(Dalnerix_AddDurationActivity.this.getApplicationContext(), "Please minimum 2 seconds", Toast.LENGTH_LONG).show();
            }
        });
        this.iv_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // From 14, plus gives 15; at 15 the value stays and a toast explains the maximum.
                if (duration < 15) {
                    duration++;
                    Dalnerix_AddDurationActivity.this.txt_duration.setText(" " + duration + " ");
                    return;
                }
                Toast.makeText(Dalnerix_AddDurationActivity.this.getApplicationContext(), "Please maximum 15 seconds", Toast.LENGTH_LONG).show();
            }
        });
        this.btn_video_gif_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Dalnerix_AddDurationActivity.this.finish();
            }
        });
    }

}
