package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2's DataSource (ExoPlayer is not served): only its factory type. */
public interface DataSource {
    interface Factory {
    }
}
