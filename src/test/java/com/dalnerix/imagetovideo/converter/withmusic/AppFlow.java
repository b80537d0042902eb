package com.dalnerix.imagetovideo.converter.withmusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.dalnerix.imagetovideo.converter.withmusic.helpers.Dalnerix_AutoSplashActivity;
import com.dalnerix.imagetovideo.converter.withmusic.helpers.Dalnerix_CommonUtilities;

import appserver.AppServer;

import org.json.JSONException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Walks the app as a phone user does, from its launcher activity on. */
final class AppFlow {
    static SharedPreferences savedSettings() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(Dalnerix_CommonUtilities.MyPREFERENCES, Context.MODE_PRIVATE);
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

    /** The launcher activity started online; it asks for the permission and the user allows it. */
    static Dalnerix_AutoSplashActivity startOnline() throws InterruptedException {
        Dalnerix_AutoSplashActivity splash = Robolectric.setupActivity(Dalnerix_AutoSplashActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(splash).clearNextStartedActivities();
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null
                || ShadowToast.shownToastCount() > 0);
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

    /** The app server's stand-in, on the port that the appserver.url setting names. */
    static AppServer startServer(File answers) throws IOException, JSONException {
        return new AppServer(answers, URI.create(System.getProperty("appserver.url")).getPort());
    }

    /** A phone with a SIM and a device id. */
    static void device(String simCountry, String deviceId) {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimCountryIso(simCountry);
        shadowOf(telephony).setDeviceId(deviceId);
    }

    /** Runs the main looper, as the app's threads answer on it, until settled holds; 10 s at most. */
    static void waitUntil(BooleanSupplier settled) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!settled.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** True once the grid shows its apps, each with its icon. */
    static boolean iconsShown(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.iv)).getDrawable() == null) {
                return false;
            }
        }
        return grid.getChildCount() > 0;
    }
}
