package com.renlerio.moapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renlerio.moapp";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 4008;
  public static final String VERSION_NAME = "1.5.2";
}
