package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2's Player (ExoPlayer is not served): the repeat modes the app sets. */
public interface Player {
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
}
