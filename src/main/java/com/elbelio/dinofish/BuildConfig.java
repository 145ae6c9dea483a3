package com.elbelio.dinofish;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
