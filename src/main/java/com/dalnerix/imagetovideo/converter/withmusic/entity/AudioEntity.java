package com.dalnerix.imagetovideo.converter.withmusic.entity;

import java.io.Serializable;

/**
 * One audio file of the media store: its path, display name and size in bytes. Serializable, as it
 * travels back to the caller as the "audio_select" extra.
 */
public class AudioEntity implements Serializable {
    public String path;
    public String title;
    public String size;

    public AudioEntity(String path, String title, String size) {
        this.path = path;
        this.title = title;
        this.size = size;
    }
}
