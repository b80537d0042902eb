/*
 * Acts as a content provider that tests register under the media authority: every query returns
 * the one cursor held in audio, whatever its uri, projection, selection or order, and writes
 * change nothing.
 */
package com.dalnerix.imagetovideo.converter.withmusic;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/** The device's media store for tests: the audio rows that a test puts in. */
public class FakeMediaStore extends ContentProvider {
    /**
     * Static so a test can fill it before the provider is set up; the same cursor is handed out to
     * each query.
     */
    static MatrixCursor audio;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return audio;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
