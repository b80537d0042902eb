/*
 * Callback with two events: a long duration value and a finish signal.
 */
package com.dalnerix.imagetovideo.converter.withmusic.music;

public interface OnPlayAudioListener {
	void duration(long duration);
	void finish();

}
