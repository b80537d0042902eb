package com.dalnerix.imagetovideo.converter.withmusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalnerix.imagetovideo.converter.withmusic.helpers.Dalnerix_AutoSplashActivity;

import appserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The app's start as its host does it, not part of the test run (README: mvn -B -q test -Dtest=AppStart):
 * starts the app server's stand-in, launches the launcher activity on a phone with a SIM, a device id
 * and a network, allows the permission, waits until the app has settled and prints what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        try (AppServer server = AppFlow.startServer(new File("stubs/server/apps.json"))) {
            AppFlow.device("us", "356938035643809");
            Dalnerix_AutoSplashActivity splash = AppFlow.startOnline();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null) {
                System.out.println("Open: upgrade dialog: " + ((TextView) dialog.findViewById(R.id.txt_info)).getText());
            } else if (shadowOf(splash).peekNextStartedActivity() == null) {
                System.out.println("Open: splash; toast: " + ShadowToast.getTextOfLatestToast());
            } else {
                RecyclerView grid = AppFlow.follow(splash, Dalnerix_MainActivity.class).findViewById(R.id.rv_app_list);
                AppFlow.waitUntil(() -> AppFlow.iconsShown(grid));
                System.out.println("Open: main screen, with the apps:");
                for (int i = 0; i < grid.getChildCount(); i++) {
                    View card = grid.getChildAt(i);
                    System.out.println("  " + ((TextView) card.findViewById(R.id.txt_title)).getText()
                            + ", rating " + ((RatingBar) card.findViewById(R.id.ratingBar)).getRating()
                            + (((ImageView) card.findViewById(R.id.iv)).getDrawable() != null ? ", icon shown" : ", no icon"));
                }
            }
        }
    }
}
