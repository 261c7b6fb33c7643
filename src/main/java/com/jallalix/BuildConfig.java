package com.jallalix;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jallalix";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 111;
  public static final String VERSION_NAME = "5.1.0";
  public static final int MAX_RESULTS = 100;
  public static final String APP_URL = "https://play.google.com/store/apps/details?id=com.jallalix";
  public static final String PRO_URL = "https://play.google.com/store/apps/details?id=com.jallalix.adfree";
  public static final String API_URL = "http://localhost:8983/";
  public static final String BRENNASOFT_URL = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
}
