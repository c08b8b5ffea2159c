package com.google.android.exoplayer2.source;

/** Stand-in for ExoPlayer 2's MediaSource (ExoPlayer is not served): what a player plays from. */
public interface MediaSource {
}
