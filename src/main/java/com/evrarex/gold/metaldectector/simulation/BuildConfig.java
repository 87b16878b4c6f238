package com.evrarex.gold.metaldectector.simulation;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.evrarex.gold.metaldectector.simulation";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 14;
    public static final String VERSION_NAME = "1.14.4";
}
