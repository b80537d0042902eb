/*
 * Mutable holder pairing a view with a bitmap; its text and textColor fields stay at their
 * defaults until set.
 */
package com.dalnerix.imagetovideo.converter.withmusic.ui.edit.entity;

import android.graphics.Bitmap;
import android.view.View;

public class ItemView {
	public View view;
	public Bitmap bm;
	public int textColor;
	public String text;
	public ItemView(View view, Bitmap bm) {
		super();
		this.view = view;
		this.bm = bm;
	}
}
