/*
 * Shares one SimpleCache and ExoDatabaseProvider across the process, and both are lateinit, so
 * reading either before assignment throws.
 */
package com.health.yanhe.msg.cache

import android.annotation.SuppressLint
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.SimpleCache

@SuppressLint("StaticFieldLeak")
object ExoPlayerCacheManager {

    val TAG by lazy { this::class.java.simpleName }

    /**
     * This is 20 MiB, or 20,971,520 bytes, held as a Long.
     */
    const val maxCacheBytes = 20 * 1024 * 1024L
    lateinit var cache: SimpleCache
    lateinit var databaseProvider: ExoDatabaseProvider


}
