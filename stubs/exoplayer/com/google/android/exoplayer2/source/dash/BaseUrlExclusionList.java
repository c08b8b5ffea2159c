package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;

/** Stand-in for ExoPlayer 2's base URL exclusion list (ExoPlayer is not served): the order of base URLs. */
public final class BaseUrlExclusionList {
    /** Orders base URLs by priority, lower first. */
    public static int a(BaseUrl b1, BaseUrl b2) {
        return Integer.compare(b1.priority, b2.priority);
    }
}
