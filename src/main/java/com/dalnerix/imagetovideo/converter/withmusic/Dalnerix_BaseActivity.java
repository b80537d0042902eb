package com.dalnerix.imagetovideo.converter.withmusic;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Base of the app's screens. myApplication is the app's Application, set in onCreate.
 */
public class Dalnerix_BaseActivity extends Activity {
    protected Application myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myApplication = getApplication();
    }
}
