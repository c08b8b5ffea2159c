package com.health.yanhe.base2.device

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import g6.Logger3
import rh.DeviceCommandSender
import s7.BitmapLoadTarget
import xa.AppHolder
import java.io.File
import java.io.FileOutputStream

object WeikeHelper {
    private val tag by lazy {
        "WeikeHelper"
    }
    val currentMac: String
        get() {
            val lastMac = DeviceCommandSender.getLastMac()
            val curMac = DeviceCommandSender.getCurrentDevice()?.address
            Logger3.tag(tag).log("lastMac $lastMac currentMac $curMac")
            return lastMac
        }

    private var dialPicDir = AppHolder.context.getExternalFilesDir(Environment.DIRECTORY_DCIM)
        .let { "${it?.absolutePath}${File.separator}" }

    fun loadDialPicToPath(context: Context, dialPicUrl: String, action: (String) -> Unit) {
        com.bumptech.glide.b_2.c(context)
            .f(context)
            .g(dialPicUrl)
            .x(BitmapLoadTarget { bitmap ->
                val picName = "dialPic.png"
                try {
                    val file = File(dialPicDir);
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    val picFile = File(file, picName)
                    if (picFile.exists()) {
                        picFile.delete()
                    }
                    FileOutputStream(picFile).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.flush();
                    }
                    action(picFile.absolutePath)
                } catch (e: Exception) {
                    Logger3.tag(tag).log("dial pic err ${e.message}")

                    action("err")
                }
            })
    }

}
