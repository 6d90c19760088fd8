package com.brivemex.mabol;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
