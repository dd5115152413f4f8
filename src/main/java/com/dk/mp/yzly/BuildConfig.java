package com.dk.mp.yzly;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
