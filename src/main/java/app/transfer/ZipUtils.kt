/*
 * Builds zip archives from a file or a directory tree. zipFile and zipFileRelative open the
 * output, split the source into parent and name, and start a recursive walker. The walker copies
 * each regular file into its own entry in 4096-byte chunks and adds a name-only entry for each
 * empty folder. The two walkers differ only in how file entries are named.
 */
package app.transfer

import app.util.MiscHelpers
import navigation.AlarmNavigation
import util.StringUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

fun addEntry(root: String, path: String, stream: ZipOutputStream, targetName: String?) {
    val child = File(MiscHelpers.concatStrings(root, path))
    val children: Array<String>?
    if (child.isFile) {
        // A regular file is stored under the given entry name
        val entry = ZipEntry(targetName)
        // The file is opened before putNextEntry, so a missing or unreadable file throws before
        // any entry is started; use closes the input even if writing fails.
        FileInputStream(child).use { stream2 ->
            stream.putNextEntry(entry)
            val buffer = ByteArray(4096)
            var length = stream2.read(buffer)
            while (length != -1) {
                stream.write(buffer, 0, length)
                length = stream2.read(buffer)
            }
            stream.closeEntry()
        }
        return
    }
    children = child.list()
    // list() gives null for a path that is neither a file nor a directory, such as a missing one,
    // so the !! throws NullPointerException.
    if (children!!.size <= 0) {
        stream.putNextEntry(ZipEntry(StringUtils.newBuilder(path).append(File.separator).toString()))
        stream.closeEntry()
    }
    val len = children.size
    // For example, zipFile on /s/d with targetName t stores /s/d/a.txt as t/a.txt, and a single
    // source file is stored as just t. A null targetName stays null down the tree, and ZipEntry
    // then throws NullPointerException.
    for (i in 0 until len) {
        // Each level extends targetName with the child's name, so every file in the tree gets its
        // own entry name.
        addEntry("$root$path/", children[i], stream, targetName?.let { "$it/${children[i]}" })
    }
}

fun addEntryRelative(root: String, path: String, stream: ZipOutputStream, relativePath: String?) {
    val child = File(MiscHelpers.concatStrings(root, path))
    val children: Array<String>?
    if (child.isFile) {
        val entry = ZipEntry(MiscHelpers.concatStrings(relativePath.orEmpty(), path))
        FileInputStream(child).use { stream2 ->
            stream.putNextEntry(entry)
            val buffer = ByteArray(4096)
            var length = stream2.read(buffer)
            while (length != -1) {
                stream.write(buffer, 0, length)
                length = stream2.read(buffer)
            }
            stream.closeEntry()
        }
        return
    }
    children = child.list()
    if (children!!.size <= 0) {
        stream.putNextEntry(ZipEntry(StringUtils.newBuilder(path).append(File.separator).toString()))
        stream.closeEntry()
    }
    val len = children.size
    // Unlike addEntry, relativePath passes down unchanged and path is only the child's own name,
    // so a nested file's entry name omits the folders above it.
    for (i in 0 until len) {
        addEntryRelative("$root$path/", children[i], stream, relativePath)
    }
}

@Throws(Exception::class)
fun zipFile(
    sourceFilePath: String,
    zipFilePath: String,
    targetName: String?
) {
    val stream = ZipOutputStream(FileOutputStream(zipFilePath))
    try {
        val source = File(sourceFilePath)
        AlarmNavigation.log("ZipUtils", "---->${source.parent}===${source.absolutePath}")
        addEntry("${source.parent}${File.separator}", source.name, stream, targetName)
        // finish writes the archive's directory, and close in finally releases the output file
        // even when the walk throws.
        stream.finish()
    } finally {
        stream.close()
    }
}

@Throws(Exception::class)
fun zipFileRelative(
    sourceFilePath: String,
    zipFilePath: String,
    relativePath: String?
) {
    val source = File(sourceFilePath)
    val stream = ZipOutputStream(FileOutputStream(zipFilePath))
    try {
        addEntryRelative("${source.parent}${File.separator}", source.name, stream, relativePath)
        stream.finish()
    } finally {
        stream.close()
    }
}

/**
 * True for null or for a collection of size zero.
 */
fun isNullOrEmpty(list: Collection<*>?): Boolean {
    return list == null || list.size == 0
}
