package com.bradelia.mergeblocksfree;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bradelia.mergeblocksfree";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "5.10.37";
  public static final int VERSION_CODE = 37;
}
