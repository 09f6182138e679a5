package com.elvelio.yokontalk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elvelio.yokontalk";
  public static final String BUILD_TYPE = "release";
  public static final String OAK = "YOUR_OAK_KEY";
  public static final String UTSVersion = "41323032444237";
  public static final int VERSION_CODE = 130;
  public static final String VERSION_NAME = "2.9.0";
}
