/*
 * Describes one gallery grid cell, either a folder or an image, with its label, count text and the
 * image id and orientation used for its thumbnail. The cell keeps the Activity so that getImage
 * can build the thumbnail when it is asked for.
 */
package com.dalnerix.imagetovideo.converter.withmusic.gallery;

import android.app.Activity;
import android.graphics.Bitmap;

public class GridViewItem {
    private String folderName;
    private boolean isDirectory;
    String count;
    Activity context;
    long imageIdForThumb;
    int selectedItemCount = 0;
    int orientation;

    public GridViewItem(Activity context, String folderName,
                        String count, boolean isDirectory,
                        long imageIdForThumb, int orientation) {
        this.folderName = folderName;
        this.isDirectory = isDirectory;
        this.count = count;
        this.context = context;
        this.imageIdForThumb = imageIdForThumb;
        this.orientation = orientation;
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * Asks GalleryUtility for a new thumbnail on every call; the bitmap is not kept in this
     * object.
     */
    public Bitmap getImage() {
        return GalleryUtility.getThumbnailBitmap(context, imageIdForThumb, orientation);
    }

    public boolean isDirectory() {
        return isDirectory;
    }
}
