package com.selnevia.goodkr;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
