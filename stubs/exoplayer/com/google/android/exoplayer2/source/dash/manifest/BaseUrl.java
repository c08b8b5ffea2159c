package com.google.android.exoplayer2.source.dash.manifest;

/** Stand-in for ExoPlayer 2's DASH base URL (ExoPlayer is not served): the URL and its priority. */
public final class BaseUrl {
    public final String url;
    public final int priority;

    public BaseUrl(String url, int priority) {
        this.url = url;
        this.priority = priority;
    }
}
