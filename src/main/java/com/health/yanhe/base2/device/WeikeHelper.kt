/*
 * Supplies the address of the last device and turns image URLs or paths into bitmaps with Glide.
 * The bitmap is either handed straight to a callback or written as a single PNG in the app's
 * external DCIM directory, with the file path passed on.
 */
package com.health.yanhe.base2.device

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import logging.Logger3
import command.DeviceCommandSender
import com.bumptech.glide.Glide
import s7.BitmapLoadTarget
import com.health.yanhe.App as AppHolder
import java.io.File
import java.io.FileOutputStream

object WeikeHelper {
    private val tag by lazy {
        "WeikeHelper"
    }
    /**
     * Logs both the last and the current device address but returns only the last one from
     * DeviceCommandSender.
     */
    val currentMac: String
        get() {
            val lastMac = DeviceCommandSender.getLastMac()
            val curMac = DeviceCommandSender.getCurrentDevice()?.address
            Logger3.tag(tag).log("lastMac $lastMac currentMac $curMac")
            return lastMac
        }

    /**
     * Resolved once, when the object is initialised, so every dial picture goes to this same
     * directory for the life of the process.
     */
    private var dialPicDir = AppHolder.context.getExternalFilesDir(Environment.DIRECTORY_DCIM)
        .let { "${it?.absolutePath}${File.separator}" }

    /** The picture at path as the PNG the watch takes (dialPic.png), or "err". */
    fun prepareDialImage(context: Context, path: String, action: (String) -> Unit) = loadDialPicToPath(context, path, action)

    fun loadDialPicToPath(context: Context, dialPicUrl: String, action: (String) -> Unit) {
        Glide.with(context)
            .asBitmap()
            .load(dialPicUrl)
            .into(BitmapLoadTarget { bitmap ->
                val picName = "dialPic.png"
                try {
                    val file = File(dialPicDir);
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    val picFile = File(file, picName)
                    // Every call writes to the same dialPic.png, so the previous picture is
                    // removed and replaced by the newest load.
                    if (picFile.exists()) {
                        picFile.delete()
                    }
                    FileOutputStream(picFile).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.flush();
                    }
                    // Callers get either the absolute file path or, after any exception while
                    // writing, the literal "err", so they must check for "err" before using the
                    // value.
                    action(picFile.absolutePath)
                } catch (e: Exception) {
                    Logger3.tag(tag).log("dial pic err ${e.message}")

                    action("err")
                }
            })
    }

    /** Loads the picture at url and hands it to action once it is loaded. */
    fun loadBitmap(context: Context, url: String, action: (Bitmap) -> Unit) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(BitmapLoadTarget(action))
    }
}
