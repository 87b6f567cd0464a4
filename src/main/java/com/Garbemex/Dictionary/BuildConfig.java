package com.Garbemex.Dictionary;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
