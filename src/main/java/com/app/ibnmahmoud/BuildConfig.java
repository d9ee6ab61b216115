package com.app.ibnmahmoud;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
