/*
 * Starts the app online against a local AppServer fed from a JSON answers file, and checks what
 * start-up does with each answer. A normal answer registers the device, saves settings and opens
 * the main screen with icons. A false status opens the upgrade dialog, and an answer of an
 * unexpected shape shows a toast. An empty answer, or no server at all, falls back to saved
 * settings. Static lists, the device identity and the process-wide response cache are reset around
 * each test.
 */
package com.dalnerix.imagetovideo.converter.withmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalnerix.imagetovideo.converter.withmusic.helpers.Dalnerix_AutoSplashActivity;
import com.dalnerix.imagetovideo.converter.withmusic.helpers.Dalnerix_CommonUtilities;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ResponseCache;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** Start-up online, against the app server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerStartTest {
    /**
     * Answers used as they are by the first test and edited by the status test.
     */
    static final File APPS = new File("stubs/server/apps.json");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // Both lists are static and filled by start-up, so they are emptied to keep counts exact.
        Dalnerix_CommonUtilities.arrAppList.clear();
        Dalnerix_CommonUtilities.arrSpecialAppList.clear();
        // The SIM country and device id that the registration is expected to carry.
        AppFlow.device("us", "356938035643809");
    }

    @After
    public void tearDown() {
        // ResponseCache's default is JVM-wide; clearing it keeps cached answers from reaching
        // later tests.
        ResponseCache.setDefault(null);
    }

    /**
     * Writes the given JSON to a fresh temporary file for AppServer to answer with.
     */
    private File answers(String json) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void registrationStoresSettingsAndMainScreenShowsAppsWithIcons() throws Exception {
        try (AppServer server = AppFlow.startServer(APPS)) {
            Dalnerix_AutoSplashActivity splash = AppFlow.startOnline();

            // The first request the server recorded, as a map of its parameters.
            Map<String, String> registration = server.registrations.get(0);
            assertEquals("356938035643809", registration.get("deviceId"));
            assertEquals("us", registration.get("trackCountry"));
            // The model is the brand and the model joined by a space.
            assertEquals(Build.BRAND + " " + Build.MODEL, registration.get("model"));
            SharedPreferences saved = AppFlow.savedSettings();
            assertTrue(saved.getBoolean("appStatus", false));
            assertEquals("ca-app-pub-0000000000000000/0000000000", saved.getString("bannerAds", null));
            assertEquals("https://play.google.com/store/apps/developer?id=Example", Dalnerix_CommonUtilities.AccountLink);
            assertEquals(saved.getString("sharingText", null), Dalnerix_CommonUtilities.SharingText);
            assertEquals(1, Dalnerix_CommonUtilities.arrSpecialAppList.size());

            RecyclerView grid = AppFlow.follow(splash, Dalnerix_MainActivity.class).findViewById(R.id.rv_app_list);
            // Icons load off the main thread, so the looper is run until every card has one.
            AppFlow.waitUntil(() -> AppFlow.iconsShown(grid));
            assertTrue(AppFlow.iconsShown(grid));
            assertEquals(3, grid.getChildCount());
            assertEquals("Photo & Frames", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        }
    }

    @Test
    public void statusFalseShowsUpgradeDialog() throws Exception {
        String apps = new String(Files.readAllBytes(APPS.toPath()), StandardCharsets.UTF_8);
        // The swap needs the exact text "status": true with one space, as written in the answers
        // file.
        try (AppServer server = AppFlow.startServer(answers(apps.replace("\"status\": true", "\"status\": false")))) {
            Dalnerix_AutoSplashActivity splash = AppFlow.startOnline();

            assertNull(shadowOf(splash).getNextStartedActivity());
            TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.txt_info);
            // The dialog text is the sharing text taken from the answer.
            assertEquals(Dalnerix_CommonUtilities.SharingText, info.getText().toString());
            assertEquals("com.dalnerix.imagetovideo.converter.withmusic", Dalnerix_CommonUtilities.NewAppLink);
            assertFalse(AppFlow.savedSettings().getBoolean("appStatus", true));
        }
    }

    @Test
    public void unexpectedAnswerShowsDatabaseProblem() throws Exception {
        // A success flag nested under keys that start-up does not read: a toast appears, and
        // neither a dialog nor the next screen opens.
        try (AppServer server = AppFlow.startServer(answers("{\"YOUR_ACCOUNT_ID\": {\"YOUR_APPLICATION_ID\": {\"success\": true}}}"))) {
            Dalnerix_AutoSplashActivity splash = AppFlow.startOnline();

            assertEquals("Database Problem!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void successFalseFallsBackToSavedSettings() throws Exception {
        AppFlow.savedSettings().edit().putString("sharingText", "Saved text").commit();
        // An empty object carries no success flag, so saved settings are used and the main screen
        // still opens.
        try (AppServer server = AppFlow.startServer(answers("{}"))) {
            Dalnerix_AutoSplashActivity splash = AppFlow.startOnline();

            assertEquals("Saved text", Dalnerix_CommonUtilities.SharingText);
            AppFlow.follow(splash, Dalnerix_MainActivity.class);
        }
    }

    @Test
    public void serverDownFallsBackToSavedSettings() throws Exception {
        AppFlow.savedSettings().edit().putString("sharingText", "Saved text").putBoolean("adsStatus", false).commit();

        // No server runs here, so the request fails and the saved settings apply, including ads
        // off.
        Dalnerix_AutoSplashActivity splash = AppFlow.startOnline();

        assertEquals("Saved text", Dalnerix_CommonUtilities.SharingText);
        assertFalse(Dalnerix_CommonUtilities.AdsStatus);
        AppFlow.follow(splash, Dalnerix_MainActivity.class);
    }
}
