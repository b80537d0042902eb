/*
 * Registers the device with the app server and turns the reply into app-wide state: promoted-app
 * lists, sharing text, ad switches and ad keys, and whether the app may run. registerToServer
 * posts device details through Volley and writes the reply to SharedPreferences. With status false
 * it shows the upgrade dialog from openCloseAddNote; otherwise LoadDeafalut reads the settings
 * back into the static fields and opens Dalnerix_MainActivity or the dialog. On a network error
 * the last stored settings are used. The static fields are shared with the splash screen, the app
 * grid adapter and the ad helpers.
 */
package com.dalnerix.imagetovideo.converter.withmusic.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dalnerix.imagetovideo.converter.withmusic.Dalnerix_MainActivity;
import com.dalnerix.imagetovideo.converter.withmusic.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Dalnerix_CommonUtilities {

    // the system property appserver.url, when set, points the app at another server.
    static final String URL = System.getProperty("appserver.url", "https://www.appserver.example/admin/");

    /**
     * Both endpoints are built from URL, so setting appserver.url moves them together.
     */
    public static final String URL_REGISTER_USER = URL + "json-register-user.php";
    public static final String URL_SPECIAL_APP = URL + "json-special-app-list.php";

    /**
     * Filled by registerToServer from the reply's applist and specialapplist arrays, appended in
     * reply order; Dalnerix_CustomAllAppGrid reads arrAppList directly.
     */
    public static List<Dalnerix_AppList> arrAppList = new ArrayList<>();
    public static List<Dalnerix_AppList> arrSpecialAppList = new ArrayList<>();

    public static final String ApplicationID = "YOUR_APPLICATION_ID";
    public static final String ACCOUNTID = "YOUR_ACCOUNT_ID";

    /**
     * Name of the SharedPreferences file. The PREF_ keys below name entries in it, and
     * sharingText, changeAdsStatus, adsStatus and accountLink are also the JSON field names read
     * from the server reply.
     */
    public static final String MyPREFERENCES = "MyPREFERENCES";

    public static final String PREF_SHARING_TEXT = "sharingText";
    public static final String PREF_ADS_STATUS = "adsStatus";
    public static final String PREF_CHANGE_ADS_STATUS = "changeAdsStatus";
    public static final String PREF_APP_STATUS = "appStatus";
    public static final String PREF_NEW_APP_LINK = "newAppLink";
    public static final String PREF_ACCOUNT_LINK = "accountLink";
    public static final String PREF_CHANGE_ADS_BANNER_STATUS = "bannerAds";
    public static final String PREF_CHANGE_ADS_FULL_STATUS = "fullAds";
    public static final String PREF_CHANGE_ADS_NATIVE_STATUS = "nativeAds";
    public static final String PREF_CHANGE_ADS_ACCOUNTID = "accountIdAds";
    /**
     * Live copies of the stored settings. Their defaults match those LoadDeafalut uses for a
     * missing entry, so a first launch without stored settings runs with ads and the app enabled.
     */
    public static String SharingText = "";
    public static boolean AdsStatus = true;
    public static boolean AppStatus = true;
    public static String NewAppLink = "";
    public static String AccountLink = "";

    public static String AccountIdAds = "";
    public static String BannerAds = "";
    public static String FullAds = "";
    public static String NativeAds = "";
    static String email = "";

    /**
     * Device details filled by registerToServer before the request is sent, then read by
     * getParams.
     */
    static String track_country = "";
    static String DeviceId = "";

    static String Model = "";

    public static boolean isTestAdsApp = true;

    /**
     * True only when a default network exists and is connected or connecting; getActiveNetworkInfo
     * returns null when no network is active, which the first check covers.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }


    /**
     * context must be an Activity, since the callbacks end in LoadDeafalut, which finishes it, or
     * openCloseAddNote, which shows a dialog on it. The request runs asynchronously, and Volley
     * calls the listeners back on the main thread.
     */
    public static void registerToServer(final Context context, final String regId) {

        // Read before the request is built so that getParams can send the values; getDeviceId
        // needs READ_PHONE_STATE, which the splash screen obtains before calling here.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        track_country = telephonyManager.getSimCountryIso();
        DeviceId = telephonyManager.getDeviceId();

        // For example, brand "abc" and model "X1" give "abc X1".
        Model = Build.BRAND + " " + Build.MODEL;

        StringRequest strReq = new StringRequest(Request.Method.POST,
                URL_REGISTER_USER, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // The editor gathers every change, and the finally block commits it. This also
                // covers the return in the status-false branch and a JSON error raised partway
                // through.
                SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                try {

                    JSONObject jObj = new JSONObject(response);
                    boolean success = jObj.getBoolean("success");
                    // getJSONArray throws when applist or specialapplist is missing, which sends
                    // control to the JSONException handler before any setting is stored.
                    JSONArray jsonArrayAppList = jObj.getJSONArray("applist");
                    for (int i = 0; i < jsonArrayAppList.length(); i++) {
                        arrAppList.add(convertAppList(jsonArrayAppList.getJSONObject(i)));
                    }
                    JSONArray jsonArraySpecialAppList = jObj.getJSONArray("specialapplist");
                    for (int i = 0; i < jsonArraySpecialAppList.length(); i++) {
                        arrSpecialAppList.add(convertAppList(jsonArraySpecialAppList.getJSONObject(i)));
                    }
                    // when success is false only the app lists are used. No settings are stored;
                    // LoadDeafalut goes on with the last stored ones, as when the server is down.
                    if (success) {
                        // getString and getBoolean throw when a key is missing, so each of these
                        // fields is required whenever success is true.
                        String sharingText = jObj.getString(PREF_SHARING_TEXT);

                        boolean changeAdsStatus = jObj.getBoolean(PREF_CHANGE_ADS_STATUS);
                        boolean adsStatus = jObj.getBoolean(PREF_ADS_STATUS);
                        boolean status = jObj.getBoolean("status");
                        String newApplink = jObj.getString("newApplink");

                        editor.putBoolean(PREF_ADS_STATUS, adsStatus);
                        editor.putBoolean(PREF_APP_STATUS, status);
                        editor.putString(PREF_NEW_APP_LINK, newApplink);

                        editor.putBoolean(PREF_CHANGE_ADS_STATUS, changeAdsStatus);

                        // An empty sharing text keeps the stored one and leaves SharingText as it
                        // was.
                        if (!sharingText.isEmpty()) {
                            editor.putString(PREF_SHARING_TEXT, sharingText);
                            SharingText = sharingText;
                        }

                        // If any of the four ad keys is missing, getString throws before any
                        // putString runs. The stored keys then stay as they were, while the
                        // statics assigned before the missing key already hold the new values. The
                        // rest of the reply is still processed.
                        if (changeAdsStatus) {
                            try {
                                BannerAds= jObj.getString("adsBanner");
                                FullAds= jObj.getString("adsFull");
                                NativeAds= jObj.getString("adsNative");
                                AccountIdAds= jObj.getString("adsAccountId");

                                editor.putString(PREF_CHANGE_ADS_BANNER_STATUS, BannerAds);
                                editor.putString(PREF_CHANGE_ADS_FULL_STATUS, FullAds);
                                editor.putString(PREF_CHANGE_ADS_NATIVE_STATUS, NativeAds);
                                editor.putString(PREF_CHANGE_ADS_ACCOUNTID, AccountIdAds);
                            } catch (Exception e) {
                                Log.i("ads key ", "NOT FOUND-" + e.getStackTrace());
                            }

                        }


                        //ACCOUNT
                        AccountLink= jObj.getString(PREF_ACCOUNT_LINK);
                        // A missing accountLink throws into the JSONException handler: the toast
                        // shows and no screen opens, but the finally block still commits the
                        // values put above.
                        editor.putString(PREF_ACCOUNT_LINK, AccountLink);

                        AdsStatus = adsStatus;
                        // Status false stores appStatus as false, so later launches that fall back
                        // on stored settings also show the dialog. newApplink becomes the package
                        // name that the dialog's button opens.
                        if (!status) {
                            AppStatus = status;
                            NewAppLink = newApplink;
                            Dalnerix_CommonUtilities.openCloseAddNote(context, SharingText, NewAppLink);
                            return;
                        } else {
                            // status true hands over to LoadDeafalut, which reloads the statics from
                            // prefs and opens the main screen, so the new values are committed first.
                            editor.commit();
                            Dalnerix_CommonUtilities.LoadDeafalut(context);
                        }

                    } else {
                        Dalnerix_CommonUtilities.LoadDeafalut(context);
                    }
                } catch (final JSONException e) {
                    // Only the toast runs here; neither LoadDeafalut nor the dialog is reached, so
                    // the calling screen stays open.
                    e.printStackTrace();
                    Toast.makeText(context, "Database Problem!", Toast.LENGTH_LONG).show();
                } finally {
                    editor.commit();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error", "Register Error: " + error.getMessage());

                // Any network or server error falls back to the last stored settings, or to the
                // defaults on a first run.
                Dalnerix_CommonUtilities.LoadDeafalut(context);
            }
        }) {

            // Volley calls this when it builds the POST body and sends the map form-encoded. The
            // values are the statics set when the request was built.
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("fcmRegId", regId);
                params.put("accountCode", ACCOUNTID);
                params.put("applicationCode", ApplicationID);
                params.put("email", email);
                params.put("deviceId", DeviceId);
                params.put("trackCountry", track_country);
                params.put("model", Model);
                return params;
            }
        };

        // A new request queue is created on every call.
        Volley.newRequestQueue(context).add(strReq);
    }

    /**
     * Copies the stored settings into the statics and picks the next screen. A missing entry keeps
     * ads and the app enabled. The four ad keys are reloaded only when changeAdsStatus is stored
     * as true; otherwise the statics keep their current values.
     */
    static void LoadDeafalut(Context context) {

        SharedPreferences settings = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        SharingText = settings.getString(PREF_SHARING_TEXT, "");
        AdsStatus = settings.getBoolean(PREF_ADS_STATUS, true);
        AppStatus = settings.getBoolean(PREF_APP_STATUS, true);
        NewAppLink = settings.getString(PREF_NEW_APP_LINK, "");

        if (settings.getBoolean(PREF_CHANGE_ADS_STATUS, false)) {
            BannerAds= settings.getString(PREF_CHANGE_ADS_BANNER_STATUS, "");
            FullAds= settings.getString(PREF_CHANGE_ADS_FULL_STATUS, "");
            NativeAds= settings.getString( PREF_CHANGE_ADS_NATIVE_STATUS, "");
            AccountIdAds= settings.getString(PREF_CHANGE_ADS_ACCOUNTID, "");
        }

        if (!AppStatus) {
            Dalnerix_CommonUtilities.openCloseAddNote(context, SharingText, NewAppLink);
        } else {
            // The caller is finished after the main screen starts, so back from the main screen
            // does not return to it.
            Intent i = new Intent(context, Dalnerix_MainActivity.class);
            context.startActivity(i);
            ((Activity) context).finish();
        }

    }

    /**
     * a missing field throws and aborts the parse of the whole response. HTML in the title is
     * reduced to its text, e.g. "A &amp; B" becomes "A & B".
     */
    private static final Dalnerix_AppList convertAppList(JSONObject obj) throws JSONException {

        int Code = obj.getInt("code");
        String title = obj.getString("title");
        title = Html.fromHtml(title).toString();
        String packagename = obj.getString("packagename");
        String imgpath = obj.getString("imgpath");
        String buttoncolor = obj.getString("buttoncolor");

        return new Dalnerix_AppList(Code, title, packagename, imgpath, buttoncolor);
    }

    /**
     * Shows the upgrade popup with Text and a button that opens the store page for PackageName.
     * PackageName must be a bare package id, since it is appended after details?id=. Touches
     * outside the popup do not close it, back still cancels it, and pressing the button leaves it
     * open.
     */
    public static void openCloseAddNote(final Context context, String Text, final String PackageName) {
        final Dialog dialog = new Dialog(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dalnerix_helper_popup, null, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        // A transparent window background lets the popup layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txt_info = (TextView) view.findViewById(R.id.txt_info);
        txt_info.setText(Text);
        view.findViewById(R.id.btn_upgrade).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + PackageName));
                if (!MyStartActivity(context, intent)) {
                    // market app missing: fall back to the web store page
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + PackageName));
                    if (!MyStartActivity(context, intent)) {
                        Toast.makeText(context, "Could not open Android market, please install the market app.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Returns false only on ActivityNotFoundException, that is, when no app handles the intent;
     * any other exception from startActivity propagates.
     */
    private static boolean MyStartActivity(Context context, Intent aIntent) {
        try {
            context.startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
        }
        return false;
    }

}
