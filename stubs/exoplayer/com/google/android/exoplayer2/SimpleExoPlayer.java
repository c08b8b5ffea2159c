package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

/**
 * Stand-in for ExoPlayer 2's player (ExoPlayer, a media renderer, is not served): it keeps what the
 * app sets (item, source, repeat mode, volume, play-when-ready) and renders nothing, so it never
 * reports playing.
 */
public class SimpleExoPlayer implements Player {
    private MediaItem mediaItem;
    private MediaSource mediaSource;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private boolean playWhenReady;
    private boolean prepared;

    public boolean isPlaying() {
        return false;
    }

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void prepare() {
        prepared = true;
    }
}
