package com.ralnetec.maps;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
