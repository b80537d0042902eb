/*
 * Plain data holder for one gallery folder: its ids, name, cover and thumbnail image ids, grid
 * items, and lists of image ids and orientations.
 */
package com.dalnerix.imagetovideo.converter.withmusic.gallery;

import java.util.ArrayList;
import java.util.List;

public class Album {
    public int ID;
    public String id;
    public String name;
    public long coverID;
    public long imageIdForThumb;
    public List<GridViewItem> gridItems;

    public List<Long> imageIdList = new ArrayList<>();
    public List<Integer> orientationList = new ArrayList<>();
}
