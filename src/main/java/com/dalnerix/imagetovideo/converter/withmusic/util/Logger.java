/*
 * Static wrappers over android.util.Log. The one-argument forms log debug, info and error messages
 * under the fixed default tag. Warnings always need an explicit tag.
 */
package com.dalnerix.imagetovideo.converter.withmusic.util;

import android.util.Log;

public class Logger {
	public static final boolean IS_SHOW_LOG = true;
	private static String TAG_DEFAULT = "FotoRush";

	public static void d(String Tag, String message) {
		Log.d(Tag, message);
	}
	public static void e(String Tag, String message) {
		Log.e(Tag, message);
	}

	public static void i(String Tag, String message) {
		Log.i(Tag, message);
	}

	public static void w(String Tag, String message) {
		Log.w(Tag, message);
	}

	public static void i(String messahe) {
		i(TAG_DEFAULT, messahe);
	}

	public static void e(String messahe) {
		e(TAG_DEFAULT, messahe);
	}

	public static void d(String messahe) {
		d(TAG_DEFAULT, messahe);
	}
}
