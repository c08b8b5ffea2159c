package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSpec;

/** Stand-in for ExoPlayer 2's CacheKeyFactory (ExoPlayer is not served): the key a read is cached under. */
public interface CacheKeyFactory {
    String buildCacheKey(DataSpec dataSpec);
}
