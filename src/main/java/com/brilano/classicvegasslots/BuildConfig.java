package com.brilano.classicvegasslots;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.brilano.worldtourcasino";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "googleplay_wtc";
    public static final int VERSION_CODE = 6;
    public static final String VERSION_NAME = "1.0.5";
}
