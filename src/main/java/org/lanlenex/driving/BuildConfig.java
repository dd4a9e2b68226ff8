package org.lanlenex.driving;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "org.lanlenex.driving";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.0.0";
  public static final int VERSION_CODE = 200;
  public static final String UTSVersion = "38333330303132";
  public static final String OAK = "YOUR_APP_KEY";
}
