package com.beltevo.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.beltevo.base";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1251700;
  public static final String VERSION_NAME = "1.25.17";
}
