package util

import java.io.File

object FileHelper {
    /** Makes room for a download at path: its folder exists and no older file stands there. */
    fun prepareFile(path: String) {
        val file = File(path)
        file.parentFile?.mkdirs()
        if (file.exists()) file.delete()
    }
}
