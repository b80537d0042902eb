/*
 * Splash screen that first obtains READ_PHONE_STATE and then chooses the next screen. With a
 * connection it hands over to Dalnerix_CommonUtilities.registerToServer, whose reply opens
 * Dalnerix_MainActivity or the upgrade dialog. Offline, it loads the stored settings itself and
 * makes the same choice. A random opaque background colour is set each time the screen is created.
 */
package com.dalnerix.imagetovideo.converter.withmusic.helpers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.dalnerix.imagetovideo.converter.withmusic.Dalnerix_MainActivity;
import com.dalnerix.imagetovideo.converter.withmusic.R;

import java.util.Random;

@SuppressLint("NewApi")
public class Dalnerix_AutoSplashActivity extends Activity {

    Dalnerix_ConnectionDetector cd;

    /**
     * Needed because registerToServer reads the device id and SIM country through
     * TelephonyManager.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dalnerix_helper_activity_auto_splash);

        try {
            Random rnd = new Random();
            // Alpha 255 keeps the colour opaque, and each colour channel is drawn from 0 to 255.
            int BgColor = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            findViewById(R.id.rl_main).setBackgroundColor(BgColor);
        } catch (Exception e) {
            e.getStackTrace();
        }

        cd = new Dalnerix_ConnectionDetector(getApplicationContext());
        // Runtime permissions apply only after LOLLIPOP_MR1 (API 22); on older devices the
        // install-time grant is enough, so the next step runs at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                openActivity();
            } else {
                // Request code 1 must match the case handled in onRequestPermissionsResult.
                requestPermissions(permissions, 1);
            }
        } else {
            openActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty grantResults means the request was interrupted, and it is treated like
                // a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openActivity();
                } else {
                    // On denial the splash stays open and nothing more happens; the permission is
                    // asked for again only when onCreate runs anew.
                    Toast.makeText(getApplicationContext(), "Please Give Permission for auto login",
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    void openActivity() {

        if (cd.isConnectingToInternet()) {
            // An empty registration id is sent to the server as fcmRegId.
            String fcm_id = "";
            Dalnerix_CommonUtilities.registerToServer(this, fcm_id);
        } else {
            // Offline path does what LoadDeafalut does: it uses the same defaults for missing
            // entries, loads the ad keys only when changeAdsStatus is stored as true, then picks
            // between the dialog and the main screen.
            SharedPreferences settings = getSharedPreferences(Dalnerix_CommonUtilities.MyPREFERENCES, Context.MODE_PRIVATE);

            Dalnerix_CommonUtilities.SharingText = settings.getString(Dalnerix_CommonUtilities.PREF_SHARING_TEXT, "");
            Dalnerix_CommonUtilities.AdsStatus = settings.getBoolean(Dalnerix_CommonUtilities.PREF_ADS_STATUS, true);
            Dalnerix_CommonUtilities.AppStatus = settings.getBoolean(Dalnerix_CommonUtilities.PREF_APP_STATUS, true);
            Dalnerix_CommonUtilities.NewAppLink = settings.getString(Dalnerix_CommonUtilities.PREF_NEW_APP_LINK, "");

            if (settings.getBoolean(Dalnerix_CommonUtilities.PREF_CHANGE_ADS_STATUS, false)) {
                Dalnerix_CommonUtilities.BannerAds= settings.getString(Dalnerix_CommonUtilities.PREF_CHANGE_ADS_BANNER_STATUS, "");
                Dalnerix_CommonUtilities.FullAds= settings.getString(Dalnerix_CommonUtilities.PREF_CHANGE_ADS_FULL_STATUS, "");
                Dalnerix_CommonUtilities.NativeAds= settings.getString(Dalnerix_CommonUtilities.PREF_CHANGE_ADS_NATIVE_STATUS, "");
                Dalnerix_CommonUtilities.AccountIdAds= settings.getString(Dalnerix_CommonUtilities.PREF_CHANGE_ADS_ACCOUNTID, "");
            }

            if (!Dalnerix_CommonUtilities.AppStatus) {
                Dalnerix_CommonUtilities.openCloseAddNote(this, Dalnerix_CommonUtilities.SharingText, Dalnerix_CommonUtilities.NewAppLink);
            } else {
                Intent i = new Intent(getApplicationContext(), Dalnerix_MainActivity.class);
                startActivity(i);
                // Finishing removes the splash, so back from the main screen does not return to
                // it.
                finish();
            }
        }
    }


}
