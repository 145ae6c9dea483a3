// Stand-in for Google Analytics v3's field names (Measurement Protocol keys).
package com.google.analytics.tracking.android;

public final class Fields {
    public static final String SCREEN_NAME = "&cd";
}
