/*
 * Loads and shows Google Mobile Ads: a smart banner placed in the current screen's adView
 * container, and an interstitial shown as soon as it loads. Each helper checks the server-driven
 * Dalnerix_CommonUtilities.AdsStatus and connectivity before it sends a request. The unit ids come
 * from the fields here, and isTestAdsApp chooses between the test pair and the live pair.
 */
package com.dalnerix.imagetovideo.converter.withmusic.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dalnerix.imagetovideo.converter.withmusic.R;

/**
 * Static ad helpers. Both do nothing when Dalnerix_CommonUtilities.AdsStatus is false or
 * the device is offline.
 */
public class Dalnerix_Glob {

    /**
     * Points to the banner created by the latest GetBannerAds call.
     */
    public static AdView adView;
    public static Bitmap original;
    public static String AD_UNIT_ID_banner = "ca-app-pub-0000000000000000/0000000000";
    public static String AD_UNIT_ID_full = "ca-app-pub-0000000000000000/0000000001";

    public static boolean isTestAdsApp = false;
    public static String AD_UNIT_ID_banner_TEST = "ca-app-pub-3940256099942544/6300978111";
    public static String AD_UNIT_ID_full_TEST = "ca-app-pub-3940256099942544/1033173712";

    public static void GetBannerAds(Context context) {

        boolean adsEnabled = Dalnerix_CommonUtilities.AdsStatus;

        try {
            if (adsEnabled) {
                // context must be an Activity whose layout has a RelativeLayout with id adView. A
                // failed cast, or a missing view when online, ends in the catch below and no ad is
                // shown.
                final RelativeLayout layout = (RelativeLayout) ((Activity) context).findViewById(R.id.adView);
                if (isOnline(context)) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    layout.setVisibility(View.VISIBLE);
                    // Each call creates another AdView and adds it to the container; nothing here
                    // removes earlier ones.
                    adView = new AdView(context);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    // this class's isTestAdsApp picks the unit, not the flag of the same name in
                    // Dalnerix_CommonUtilities.
                    adView.setAdUnitId(isTestAdsApp ? AD_UNIT_ID_banner_TEST : AD_UNIT_ID_banner);
                    layout.addView(adView);
                    adView.loadAd(adRequest);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void GetInterstitialAds(final Context context) {

        boolean adsEnabled = Dalnerix_CommonUtilities.AdsStatus;

        try {
            if (adsEnabled) {
                if (isOnline(context)) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    final InterstitialAd interstitial = new InterstitialAd(context);
                    interstitial.setAdUnitId(isTestAdsApp ? AD_UNIT_ID_full_TEST : AD_UNIT_ID_full);
                    interstitial.loadAd(adRequest);
                    // The ad is shown as soon as it finishes loading, whatever screen is then in
                    // front. A failed load is ignored and not retried.
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (interstitial.isLoaded()) {
                                interstitial.show();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            //do nothing
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same check as Dalnerix_CommonUtilities.isOnline: false when no network is active.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

}
