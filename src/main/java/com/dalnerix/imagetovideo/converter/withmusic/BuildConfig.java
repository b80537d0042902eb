package com.dalnerix.imagetovideo.converter.withmusic;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
