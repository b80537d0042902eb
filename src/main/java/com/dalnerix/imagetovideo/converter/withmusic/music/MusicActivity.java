/*
 * Lists every audio file in the device's external media store and returns the one the user taps.
 * initMusic reads the path, display name and size of each row into AudioEntity objects and hands
 * that list to a MusicAdapter. On selection, the chosen entity is put into a result Intent and the
 * activity finishes, so the starter must read the result back.
 */
package com.dalnerix.imagetovideo.converter.withmusic.music;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;

import com.dalnerix.imagetovideo.converter.withmusic.Dalnerix_BaseActivity;
import com.dalnerix.imagetovideo.converter.withmusic.R;
import com.dalnerix.imagetovideo.converter.withmusic.entity.AudioEntity;
import com.dalnerix.imagetovideo.converter.withmusic.helpers.Dalnerix_Glob;
import com.dalnerix.imagetovideo.converter.withmusic.util.Logger;

import java.util.ArrayList;

public class MusicActivity extends Dalnerix_BaseActivity {
	private MusicAdapter adapter;
	private ArrayList<AudioEntity> listAudios;
	private ListView musicList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dalnerix_activity_list_audio);
		Dalnerix_Glob.GetBannerAds(this);
		// initMusic runs after setContentView because it looks up R.id.PhoneMusicList, which
		// exists only once the layout is inflated.
		initMusic();
		
	}

	
	private void initMusic() {
		listAudios = new ArrayList<AudioEntity>();
		Cursor musicCursor;
		String[] proj = { MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE };
		// With null selection, selection arguments and sort order, the query returns every
		// external audio row in the provider's default order.
		musicCursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, null, null,null);
		// Each cursor row becomes one AudioEntity, in cursor order; size is read as a string
		// rather than a number.
		for (int i = 0; i < musicCursor.getCount(); i++) {
			musicCursor.moveToPosition(i);
			int collumPath = musicCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			int collumTitle = musicCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DISPLAY_NAME);
			int collumSize = musicCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.SIZE);

			AudioEntity audioEntity=new AudioEntity(musicCursor.getString(collumPath), musicCursor.getString(collumTitle), musicCursor.getString(collumSize));
			listAudios.add(audioEntity);
		}
		// The cursor is closed once every row is copied, so the adapter works only from
		// listAudios.
		musicCursor.close();
		adapter = new MusicAdapter(this, listAudios, myApplication, new MusicAdapter.OnAudioSelectListener() {
			@Override
			public void onSelectAudio(AudioEntity media) {
				Logger.d("onSelectAudio ");
				Intent intent = new Intent();
				// The caller reads the entity back under the key "audio_select" with RESULT_OK;
				// putExtra accepts it only because AudioEntity is Parcelable or Serializable.
				intent.putExtra("audio_select", media);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		musicList = (ListView) findViewById(R.id.PhoneMusicList);
		musicList.setAdapter(adapter);
	}

	
}
