package com.google.android.exoplayer2.upstream.cache;

/** Stand-in for ExoPlayer 2's CacheDataSource (ExoPlayer is not served): only its event listener type. */
public final class CacheDataSource {
    private CacheDataSource() {
    }

    /** Told when bytes come from the cache and when the cache is skipped. */
    public interface EventListener {
        void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);

        void onCacheIgnored(int reason);
    }
}
