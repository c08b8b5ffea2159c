package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

/** Stand-in for ExoPlayer 2's CacheDataSource (ExoPlayer is not served): its event listener and its factory's settings. */
public final class CacheDataSource {
    public static final int FLAG_BLOCK_ON_CACHE = 1;
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 2;

    private CacheDataSource() {
    }

    /** Keeps the cache, key factory, upstream factory, flags and listener a cached read uses. */
    public static final class Factory implements DataSource.Factory {
        public SimpleCache cache;
        public CacheKeyFactory cacheKeyFactory;
        public DataSource.Factory upstreamFactory;
        public int flags;
        public EventListener eventListener;

        public Factory setCache(SimpleCache cache) {
            this.cache = cache;
            return this;
        }

        public Factory setCacheKeyFactory(CacheKeyFactory cacheKeyFactory) {
            this.cacheKeyFactory = cacheKeyFactory;
            return this;
        }

        public Factory setUpstreamDataSourceFactory(DataSource.Factory upstreamFactory) {
            this.upstreamFactory = upstreamFactory;
            return this;
        }

        public Factory setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Factory setEventListener(EventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }
    }

    /** Told when bytes come from the cache and when the cache is skipped. */
    public interface EventListener {
        void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);

        void onCacheIgnored(int reason);
    }
}
