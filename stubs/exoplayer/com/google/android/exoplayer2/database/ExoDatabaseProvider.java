package com.google.android.exoplayer2.database;

/** Stand-in for ExoPlayer 2's ExoDatabaseProvider (ExoPlayer is not served): the type the app keeps. */
public class ExoDatabaseProvider {
}
