/*
 * Lets the user pick a track: the button opens MusicActivity for a result under REQUEST_AUDIO.
 * When that screen finishes with RESULT_OK, onActivityResult shows the chosen audio's title in
 * txt_audio. The banner is attached through Dalnerix_Glob.GetBannerAds when the screen is built.
 */
package com.dalnerix.imagetovideo.converter.withmusic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalnerix.imagetovideo.converter.withmusic.entity.AudioEntity;
import com.dalnerix.imagetovideo.converter.withmusic.helpers.Dalnerix_Glob;
import com.dalnerix.imagetovideo.converter.withmusic.music.MusicActivity;

/**
 * Opens the music list for a result and shows the title of the audio chosen there.
 */
public class Dalnerix_AddMusicActivity extends Dalnerix_BaseActivity {
    /**
     * Request code that onActivityResult checks, so results of other requests are ignored.
     */
    static final int REQUEST_AUDIO = 1;
    TextView txt_audio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dalnerix_activity_add_music);
        Dalnerix_Glob.GetBannerAds(this);
        this.txt_audio = (TextView) findViewById(R.id.txt_audio);
        findViewById(R.id.btn_add_music).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivityForResult(new Intent(Dalnerix_AddMusicActivity.this, MusicActivity.class), REQUEST_AUDIO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AUDIO && resultCode == RESULT_OK) {
            // MusicActivity returns its pick as a Serializable AudioEntity under the audio_select
            // key; only its title is shown.
            AudioEntity audio = (AudioEntity) data.getSerializableExtra("audio_select");
            this.txt_audio.setText(audio.title);
        }
    }
}
