package com.google.android.exoplayer2.upstream;

import android.net.Uri;

/** Stand-in for ExoPlayer 2's DataSpec (ExoPlayer is not served): the address being read. */
public final class DataSpec {
    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
