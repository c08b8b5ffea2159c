/*
 * Builds Glide cache keys from a URL's authority plus path, so links that differ only in scheme,
 * query or fragment share one cached image.
 */
package app.family

import com.bumptech.glide.load.model.GlideUrl
import java.net.URL

/**
 * 以 URL 的主机与路径作为缓存键，解析失败时使用默认缓存键
 * @property url String
 */
class ImageUrlCacheKey(val url: String) : GlideUrl(url) {
    override fun getCacheKey(): String {
        return try {
            URL(url).authority + URL(url).path
        } catch (t: Throwable) {
            super.getCacheKey()
        }
    }
}
