/*
 * Backs the phone's music ListView: each row shows an AudioEntity's title and its size followed by
 * " bytes", so 8192 shows as "8192 bytes". A tap on a row passes that entry to the
 * OnAudioSelectListener given at construction. The list passed in is kept by reference, so
 * getCount and getItem read it directly.
 */
package com.dalnerix.imagetovideo.converter.withmusic.music;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnerix.imagetovideo.converter.withmusic.R;
import com.dalnerix.imagetovideo.converter.withmusic.entity.AudioEntity;

import java.util.ArrayList;

/**
 * One row per audio with its title and size. Tapping a row hands that entry to the listener.
 */
public class MusicAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<AudioEntity> listAudios;
	private OnAudioSelectListener listener;

	public interface OnAudioSelectListener {
		void onSelectAudio(AudioEntity media);
	}

	public MusicAdapter(Context context, ArrayList<AudioEntity> listAudios, Application application,
						OnAudioSelectListener listener) {
		this.context = context;
		this.listAudios = listAudios;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return listAudios.size();
	}

	@Override
	public AudioEntity getItem(int position) {
		return listAudios.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids hold only while the list is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.dalnerix_adapter_music, parent, false);
		}
		final AudioEntity audio = getItem(position);
		((TextView) convertView.findViewById(R.id.txt_music_title)).setText(audio.title);
		((TextView) convertView.findViewById(R.id.txt_music_size)).setText(audio.size + " bytes");
		// The click listener is set again on every bind, so a recycled row reports the entry it
		// now shows, not the one it was inflated for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onSelectAudio(audio);
			}
		});
		return convertView;
	}
}
