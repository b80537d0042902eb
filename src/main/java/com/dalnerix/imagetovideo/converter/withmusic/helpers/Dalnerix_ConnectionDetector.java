package com.dalnerix.imagetovideo.converter.withmusic.helpers;

import android.content.Context;

/**
 * Asks Dalnerix_CommonUtilities.isOnline for the context it was made with.
 */
public class Dalnerix_ConnectionDetector {
    private Context context;

    public Dalnerix_ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        return Dalnerix_CommonUtilities.isOnline(context);
    }
}
