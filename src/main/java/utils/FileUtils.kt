package utils

import java.io.File

object FileUtils {
    /** Deletes the files at paths; a missing one is skipped. */
    @JvmStatic
    fun deleteFiles(paths: MutableList<String>) = paths.forEach { File(it).delete() }
}
