/*
 * Builds the screen the splash opens: it attaches the banner through Dalnerix_GlobGetBannerAds,
 * puts Dalnerix_CustomAllAppGrid in a RecyclerView of three columns, and starts
 * Dalnerix_AddDurationActivity when btn_create_video is tapped.
 */
package com.dalnerix.imagetovideo.converter.withmusic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnerix.imagetovideo.converter.withmusic.helpers.Dalnerix_CustomAllAppGrid;
import com.dalnerix.imagetovideo.converter.withmusic.helpers.Dalnerix_Glob;

/**
 * Main screen: the server's app list as a grid, and the way on to the duration screen.
 */
public class Dalnerix_MainActivity extends Dalnerix_BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dalnerix_activity_main);
        Dalnerix_Glob.GetBannerAds(this);
        RecyclerView rv_app_list = (RecyclerView) findViewById(R.id.rv_app_list);
        // Three cards per row; ScreensTest expects one card per entry of
        // Dalnerix_CommonUtilities.arrAppList, in list order.
        rv_app_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_app_list.setAdapter(new Dalnerix_CustomAllAppGrid(this));
        findViewById(R.id.btn_create_video).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(Dalnerix_MainActivity.this, Dalnerix_AddDurationActivity.class));
            }
        });
    }
}
