package com.quanonix.franic;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quanonix.franic";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "quanonix";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "5.0.0";
}
