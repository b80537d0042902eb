/*
 * Checks start-up when the server is not consulted. An offline start copies saved settings into
 * Dalnerix_CommonUtilities and opens the main screen. A saved false app status shows the upgrade
 * dialog, whose button opens the market link when it resolves, else the web store page, else shows
 * a toast. A denied phone permission keeps the splash open with a toast.
 */
package com.dalnerix.imagetovideo.converter.withmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.dalnerix.imagetovideo.converter.withmusic.helpers.Dalnerix_AutoSplashActivity;
import com.dalnerix.imagetovideo.converter.withmusic.helpers.Dalnerix_CommonUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void offlineStartRestoresSavedSettingsAndOpensMainScreen() {
        // Saved values that the offline start must copy into the static fields checked below.
        AppFlow.savedSettings().edit().putString("sharingText", "Share this").putBoolean("adsStatus", false)
                .putBoolean("changeAdsStatus", true).putString("bannerAds", "banner-1").commit();

        Dalnerix_AutoSplashActivity splash = AppFlow.startOffline();

        assertEquals("Share this", Dalnerix_CommonUtilities.SharingText);
        assertFalse(Dalnerix_CommonUtilities.AdsStatus);
        assertEquals("banner-1", Dalnerix_CommonUtilities.BannerAds);
        // The splash closes itself once it has started the main screen.
        assertTrue(splash.isFinishing());
        AppFlow.follow(splash, Dalnerix_MainActivity.class);
    }

    @Test
    public void savedAppStatusFalseShowsUpgradeDialogWithStoreFallbacks() {
        AppFlow.savedSettings().edit().putBoolean("appStatus", false).putString("sharingText", "A new version is out")
                .putString("newAppLink", "com.example.next").commit();
        Application app = RuntimeEnvironment.getApplication();
        // Makes startActivity fail when no activity resolves the intent, so the store fallbacks
        // can be exercised.
        shadowOf(app).checkActivities(true);

        Dalnerix_AutoSplashActivity splash = AppFlow.startOffline();

        assertNull(shadowOf(splash).getNextStartedActivity());
        TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.txt_info);
        assertEquals("A new version is out", info.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_upgrade).performClick();
        // Neither store link resolves yet, so the button only shows a toast.
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());

        canOpen("https://play.google.com/store/apps/details?id=com.example.next");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_upgrade).performClick();
        // Read from the application's record of started activities; the web page opens when only
        // it resolves.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.next",
                shadowOf(app).getNextStartedActivity().getDataString());

        canOpen("market://details?id=com.example.next");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_upgrade).performClick();
        // With both links resolving, the market link is chosen over the web page.
        assertEquals("market://details?id=com.example.next", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /**
     * Registers an activity that answers ACTION_VIEW for this exact URI, so the URI counts as
     * openable.
     */
    private static void canOpen(String uri) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Open";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), store);
    }

    @Test
    public void permissionDeniedStaysOnSplash() {
        Dalnerix_AutoSplashActivity splash = Robolectric.setupActivity(Dalnerix_AutoSplashActivity.class);
        // The splash asks for the permission at once, with request code 1, which the answer below
        // repeats.
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        shadowOf(splash).clearNextStartedActivities();

        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});

        // A denial shows this toast and leaves the splash open without starting anything.
        assertEquals("Please Give Permission for auto login", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
