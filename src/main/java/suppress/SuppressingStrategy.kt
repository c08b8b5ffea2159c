/*
 * Records a suppressed exception on cause. When the SDK version reads below 19 it defers to the
 * parent strategy; otherwise, including when no version can be read, it calls addSuppressed
 * directly.
 */
package suppress

import platform.ThrowableStrategy

/**
 * SDK 19 及以上（或读不到 SDK 版本）时直接用 Throwable.addSuppressed，否则交给父类处理。
 */
internal open class SuppressingStrategy : ThrowableStrategy() {

    override fun recordSuppressed(cause: Throwable, exception: Throwable) {
        if (SdkIntHolder.sdkInt != null && SdkIntHolder.sdkInt!! < 19) {
            super.recordSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    /** 通过反射读取 Build.VERSION.SDK_INT，非 Android 环境下为 null。 */
    private object SdkIntHolder {
        /**
         * Read once through reflection; any failure, a non-Int value or a value not above zero
         * yields null.
         */
        val sdkInt: Int? = try {
            val field = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
            val sdkInt = field.get(null)
            if (sdkInt is Int && sdkInt > 0) sdkInt else null
        } catch (e: Throwable) {
            null
        }
    }
}
