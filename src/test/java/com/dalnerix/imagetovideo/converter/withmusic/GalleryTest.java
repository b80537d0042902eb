/*
 * Checks that a GridViewItem's image is the media store thumbnail turned by the orientation it is
 * given, by comparing width and height with and without a quarter turn.
 */
package com.dalnerix.imagetovideo.converter.withmusic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;

import com.dalnerix.imagetovideo.converter.withmusic.gallery.GridViewItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaStore;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Test
    public void thumbnailIsTurnedByOrientation() {
        // Every thumbnail lookup now yields this 40 by 20 bitmap.
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        Activity activity = Robolectric.setupActivity(Activity.class);

        Bitmap turned = new GridViewItem(activity, "Camera", "1", false, 5L, 90).getImage();
        // A 90 degree turn swaps the sides: 40 wide by 20 high becomes 20 wide by 40 high.
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
        Bitmap upright = new GridViewItem(activity, "Camera", "1", false, 5L, 0).getImage();
        assertEquals(40, upright.getWidth());
        assertEquals(20, upright.getHeight());
    }
}
