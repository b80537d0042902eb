package com.dalnerix.imagetovideo.converter.withmusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalnerix.imagetovideo.converter.withmusic.helpers.Dalnerix_AutoSplashActivity;
import com.dalnerix.imagetovideo.converter.withmusic.helpers.Dalnerix_CommonUtilities;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Walks the app as a phone user does, from its launcher activity on. */
final class AppFlow {
    static SharedPreferences.Editor savedSettings() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(Dalnerix_CommonUtilities.MyPREFERENCES, Context.MODE_PRIVATE).edit();
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The launcher activity started with no network and the permission allowed; the network is back after. */
    static Dalnerix_AutoSplashActivity startOffline() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        setOnline(false);
        Dalnerix_AutoSplashActivity splash = Robolectric.setupActivity(Dalnerix_AutoSplashActivity.class);
        setOnline(true);
        return splash;
    }

    static Dalnerix_MainActivity mainScreen() {
        return follow(startOffline(), Dalnerix_MainActivity.class);
    }

    /** Opens the screen that from has just started, and checks that it is the one expected. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
