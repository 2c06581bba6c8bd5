package com.ts.egyptslot;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
