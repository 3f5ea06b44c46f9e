package com.garmelia;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
