/*
 * Drives the screens after start-up under Robolectric: the app grid on the main screen and its
 * store links, the duration steps and their bounds, and choosing music through FakeMediaStore and
 * returning it to the add-music screen. It also covers an empty music list and when the banner
 * appears. Each test reaches the main screen through AppFlow.mainScreen, which starts the splash
 * offline with saved settings and then brings the network back. Static state that the app's
 * screens share is reset before each test.
 */
package com.dalnerix.imagetovideo.converter.withmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnerix.imagetovideo.converter.withmusic.entity.AudioEntity;
import com.dalnerix.imagetovideo.converter.withmusic.helpers.Dalnerix_AppList;
import com.dalnerix.imagetovideo.converter.withmusic.helpers.Dalnerix_CommonUtilities;
import com.dalnerix.imagetovideo.converter.withmusic.music.MusicActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * arrAppList and the duration are static, so values left by an earlier test in the same
     * process would change what the screens show.
     */
    @Before
    public void setUp() {
        Dalnerix_CommonUtilities.arrAppList.clear();
        Dalnerix_AddDurationActivity.duration = 2;
    }

    @Test
    public void mainScreenShowsAppListAndOpensStorePage() {
        // Three entries, so the grid should show exactly three cards in this order.
        Dalnerix_CommonUtilities.arrAppList.add(new Dalnerix_AppList(8, "Photo Frames", "com.example.frames", "file:///none.png", "#C62828"));
        Dalnerix_CommonUtilities.arrAppList.add(new Dalnerix_AppList(30, "Slideshow", "com.example.slides", "file:///none.png", "#2E7D32"));
        Dalnerix_CommonUtilities.arrAppList.add(new Dalnerix_AppList(7, "Collage", "com.example.collage", "file:///none.png", "#1565C0"));

        Dalnerix_MainActivity main = AppFlow.mainScreen();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = main.findViewById(R.id.rv_app_list);
        assertEquals(3, grid.getChildCount());
        // The rating each card is expected to show, in the order of the entries above.
        float[] ratings = {4.5f, 4f, 5f};
        for (int i = 0; i < 3; i++) {
            View card = grid.getChildAt(i);
            assertEquals(Dalnerix_CommonUtilities.arrAppList.get(i).getTitle(),
                    ((TextView) card.findViewById(R.id.txt_title)).getText().toString());
            assertEquals(ratings[i], ((RatingBar) card.findViewById(R.id.ratingBar)).getRating(), 0f);
        }
        // The second entry's colour string, parsed to opaque ARGB, becomes the install button's
        // background: #2E7D32 turns into 0xFF2E7D32.
        assertEquals(0xFF2E7D32, ((ColorDrawable) grid.getChildAt(1).findViewById(R.id.btn_intall).getBackground()).getColor());

        grid.getChildAt(1).performClick();
        // A tap on a card opens the store page for that entry's package through a market URI.
        assertEquals("market://details?id=com.example.slides", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void durationStaysWithinBoundsAndGoesOnToMusic() {
        Dalnerix_MainActivity main = AppFlow.mainScreen();
        main.findViewById(R.id.btn_create_video).performClick();
        Dalnerix_AddDurationActivity duration = AppFlow.follow(main, Dalnerix_AddDurationActivity.class);
        TextView shown = duration.findViewById(R.id.txt_duration);

        // At the minimum of 2, a minus tap only shows a toast and keeps 2.
        duration.findViewById(R.id.iv_minus).performClick();
        assertEquals("Please minimum 2 seconds", ShadowToast.getTextOfLatestToast());
        assertEquals(" 2 ", shown.getText().toString());
        // From 2, thirteen taps reach 15, and the fourteenth is refused with the maximum toast.
        for (int i = 0; i < 14; i++) {
            duration.findViewById(R.id.iv_add).performClick();
        }
        assertEquals("Please maximum 15 seconds", ShadowToast.getTextOfLatestToast());
        assertEquals(" 15 ", shown.getText().toString());
        duration.findViewById(R.id.iv_minus).performClick();
        assertEquals(" 14 ", shown.getText().toString());

        // Done confirms the duration in a toast and moves on to the add-music screen.
        duration.findViewById(R.id.iv_done).performClick();
        assertEquals("Set duration 14 seconds", ShadowToast.getTextOfLatestToast());
        AppFlow.follow(duration, Dalnerix_AddMusicActivity.class);

        duration.findViewById(R.id.btn_video_gif_back).performClick();
        assertTrue(duration.isFinishing());
        main.findViewById(R.id.btn_create_video).performClick();
        TextView reopened = AppFlow.follow(main, Dalnerix_AddDurationActivity.class).findViewById(R.id.txt_duration);
        // The duration is static, so a fresh duration screen still shows the 14 set before going
        // back.
        assertEquals(" 14 ", reopened.getText().toString());
    }

    @Test
    public void chosenMusicComesBackToAddMusic() {
        // Two tracks; the second one, at row index 1, is checked below.
        FakeMediaStore.audio = audioRows(new Object[]{1, "/music/rain.mp3", "rain.mp3", 4096},
                new Object[]{2, "/music/sea.mp3", "sea.mp3", 8192});
        // Registering under the media authority sends the music screen's media store queries to
        // FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        Dalnerix_MainActivity main = AppFlow.mainScreen();
        main.findViewById(R.id.btn_create_video).performClick();
        Dalnerix_AddDurationActivity duration = AppFlow.follow(main, Dalnerix_AddDurationActivity.class);
        duration.findViewById(R.id.iv_done).performClick();
        Dalnerix_AddMusicActivity addMusic = AppFlow.follow(duration, Dalnerix_AddMusicActivity.class);

        addMusic.findViewById(R.id.btn_add_music).performClick();
        MusicActivity music = AppFlow.follow(addMusic, MusicActivity.class);
        ListView list = music.findViewById(R.id.PhoneMusicList);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("sea.mp3", ((TextView) row.findViewById(R.id.txt_music_title)).getText().toString());
        assertEquals("8192 bytes", ((TextView) row.findViewById(R.id.txt_music_size)).getText().toString());

        // Tapping the row hands the entry to the adapter's listener; the music screen then
        // finishes with RESULT_OK and the chosen AudioEntity in its result.
        row.performClick();
        assertTrue(music.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
        AudioEntity chosen = (AudioEntity) shadowOf(music).getResultIntent().getSerializableExtra("audio_select");
        assertEquals("/music/sea.mp3", chosen.path);
        // Robolectric does not deliver the result on its own; receiveResult passes it to
        // onActivityResult, matched by the intent that started the music screen.
        shadowOf(addMusic).receiveResult(music.getIntent(), Activity.RESULT_OK, shadowOf(music).getResultIntent());
        assertEquals("sea.mp3", ((TextView) addMusic.findViewById(R.id.txt_audio)).getText().toString());
    }

    @Test
    public void emptyMediaStoreGivesEmptyMusicList() {
        // A cursor with the columns but no rows.
        FakeMediaStore.audio = audioRows();
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        MusicActivity music = Robolectric.setupActivity(MusicActivity.class);
        assertEquals(0, ((ListView) music.findViewById(R.id.PhoneMusicList)).getAdapter().getCount());
        // the activity requeries the cursors it manages when it restarts, which fails on a closed one.
        for (Cursor managed : shadowOf(music).getManagedCursors()) {
            assertFalse(managed.isClosed());
        }
    }

    /**
     * The columns are id, file path, display name and size in bytes; each row must give its values
     * in that order.
     */
    private static MatrixCursor audioRows(Object[]... rows) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.SIZE});
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Test
    public void bannerShownOnlyWhenAdsAreOnAndOnline() {
        // With no saved ads setting and the network back, the banner holder is visible and holds
        // one AdView.
        RelativeLayout holder = AppFlow.mainScreen().findViewById(R.id.adView);
        assertEquals(View.VISIBLE, holder.getVisibility());
        assertEquals(1, holder.getChildCount());
        assertTrue(holder.getChildAt(0) instanceof AdView);

        // Offline, a screen built now adds no AdView to its holder.
        AppFlow.setOnline(false);
        holder = Robolectric.setupActivity(Dalnerix_AddMusicActivity.class).findViewById(R.id.adView);
        assertEquals(0, holder.getChildCount());

        // With ads turned off in the saved settings, the next offline start restores that setting,
        // and the holder is hidden and empty.
        AppFlow.savedSettings().edit().putBoolean("adsStatus", false).commit();
        holder = AppFlow.mainScreen().findViewById(R.id.adView);
        assertEquals(View.GONE, holder.getVisibility());
        assertEquals(0, holder.getChildCount());
    }
}
