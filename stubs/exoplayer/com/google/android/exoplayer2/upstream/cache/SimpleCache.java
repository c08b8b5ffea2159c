package com.google.android.exoplayer2.upstream.cache;

/** Stand-in for ExoPlayer 2's SimpleCache (ExoPlayer is not served): the type the app keeps. */
public class SimpleCache {
}
