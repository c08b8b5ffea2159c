package image

import android.graphics.BitmapFactory

/** Sizes of image files, read from their headers without decoding the pixels. */
object ImageSizeUtils {
    /** Width and height of the image at [path] (0, 0 when it is no image). */
    @JvmStatic
    fun getSize(path: String): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return Pair(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }
}
