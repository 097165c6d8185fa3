package com.zenravo.gp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenravo.gp";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2001012";
  public static final int VERSION_CODE = 2001012;
}
