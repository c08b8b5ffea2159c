/*
 * Exports the report's blood pressure readings as a CSV file and asks another app to open it. The
 * text has three parts: contact lines for nickname, mobile and email, a header row from the
 * activity's titles, and one comma-separated row per reading. When w_2.G() is true, the text goes
 * into a new MediaStore Documents entry; otherwise it goes into a file under the directory from
 * e_2.b(). The resulting string is empty when no file was made; otherwise the final block turns it
 * into a CSV view intent. A bubble dialog stays up from before the text is built until that block
 * starts.
 */
package com.health.yanhe.report

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast

import androidx.appcompat.app.w_2
import androidx.lifecycle.lifecycleScope
import androidx.core.content.FileProvider

import app.callbacks2.ToastRunnable
import app.helper.HealthViewModel2
import app.helpers.AppUtils

import com.blankj.utilcode.util.e_2
import com.drake.tooltip.dialog.BubbleDialog
import com.health.yanhe.doctornew.R

import events.EventBus

import logging.Logger3

import jm.b0_2

import okio.BufferedSink
import okio.buffer
import okio.sink

import report.ReportState

import java.io.File
import java.io.FileOutputStream

internal class ReportExportAction(
    private val activity: HealthReportDetailActivity,
    private val reportState: ReportState
) : Function0<Unit?> {
    override fun invoke() {
        ReportHelper.requestWritePermission(activity) {
            activity.lifecycleScope.launchWhenCreated {
                val appCtx = activity
                val tip = BubbleDialog(
                    appCtx, appCtx.getString(R.string.net_dialog_msg)
                )
                tip.show()

                // Builds three label-value lines. Each label is followed by a comma and each value
                // by a newline, so a null nickname or mobile leaves just "label," on its line.
                val info =
                    StringBuilder(activity.getString(R.string.FA0840) + ',').let {
                        val name = HealthViewModel2.ViewModelHolder.instance.userLive.currentValue()?.nickName
                        it.append((name ?: "") + '\n')
                    }.let { it.append(activity.getString(R.string.FA0841) + ',') }
                        .let {
                            val name = HealthViewModel2.ViewModelHolder.instance.userLive.currentValue()?.mobile
                            it.append((name ?: "") + '\n')
                        }
                        .let { it.append(activity.getString(R.string.FA0842) + ',') }
                        .let {
                            AppUtils.appendChar(
                                it,
                                HealthViewModel2.ViewModelHolder.instance.userLive.currentValue()?.email,
                                '\n'
                            )
                        }
                // The header row joins activity.titles with commas. Its column order must match
                // the six fields written for each reading below.
                val title = AppUtils.appendChar(
                    StringBuilder(),
                    activity.titles.joinToString(
                        ","
                    ), '\n'
                )
                // There is one row per reading, joined by \n with no trailing newline. An empty
                // vbpList leaves only the contact lines and the header.
                val data = reportState.reportDetail.vbpList.joinToString(
                    "\n"
                ) { x ->
                    activity.shortDateFormat.format(x.dayTimestamp * 1000L) + "," +
                            activity.timeFormat.format(
                                x.dayTimestamp * 1000L
                            ) + "," +
                            x.highPressure + "," +
                            x.lowPressure + "," +
                            x.pulse + "," +
                            x.statusText
                }
                b0_2.s1 {
                    // ct is scaled the same way to name the file, so exporting the same report
                    // twice gives the same file name.
                    val ct = reportState.reportDetail.report.ct
                    // The lambda result goes to the opener below. It is a content URI string, an
                    // absolute path, or empty when the file branch fails or no URI is returned.
                    val pstring = info + title + data
                    // The true branch stores through MediaStore and yields a content URI string.
                    // The false branch writes a plain file and yields its absolute path.
                    if (w_2.G()) {
                        val filename = "\u8840\u538b\u8bb0\u5f55 " +
                                ReportHelper.createDateTimeFormat().format(ct * 1000L) +
                                ".csv"
                        val value = ContentValues().apply {
                            put(MediaStore.Files.FileColumns.DISPLAY_NAME, filename)
                            put(MediaStore.Files.FileColumns.MIME_TYPE, "text/csv")
                            put(
                                MediaStore.Files.FileColumns.RELATIVE_PATH,
                                Environment.DIRECTORY_DOCUMENTS
                            )
                        }
                        val contentResolver = activity.contentResolver
                        val uri = contentResolver.insert(
                            MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL),
                            value
                        )
                        Logger3.withTag(ReportHelper.tag).log("csv uri $uri")
                        // A null URI skips writing and yields an empty result. Write failures are
                        // only logged, and the URI string is still returned and opened.
                        uri?.run {
                            kotlin.runCatching {
                                val outputStream = contentResolver.openOutputStream(this)

                                outputStream?.let {
                                    it.use { s ->
                                        // UTF-8 byte order mark
                                        s.write(
                                            w_2.L(
                                                arrayOf(
                                                    0xef.toByte(),
                                                    0xbb.toByte(),
                                                    0xbf.toByte()
                                                )
                                            ).toByteArray()
                                        )
                                        s.write(pstring.toByteArray(Charsets.UTF_8))
                                    }
                                }
                            }.onFailure {
                                Logger3.withTag(ReportHelper.tag).log("csv write error ${it.message}")
                            }
                        }
                        uri?.toString() ?: ""
                    } else {
                        // csvSink is kept outside the try so that both the catch and the normal
                        // path can close it. It stays null when no new file is opened.
                        var csvSink: BufferedSink? = null
                        val path = try {
                            // The directory is created when missing. A failed mkdirs is only
                            // logged, and any later failure lands in the catch.
                            val file = File(e_2.b())
                            if (!file.exists()) {
                                val mkdirs = file.mkdirs()
                                Logger3.withTag(ReportHelper.tag).log("directory mkdirs $mkdirs")
                            }
                            val filename =
                                "\u8840\u538b\u8bb0\u5f55 " + ReportHelper.createDateTimeFormat()
                                    .format(ct * 1000L) + ".csv"
                            val f = File(file, filename)
                            // A file with the same name is not rewritten. Its existing path is
                            // returned and opened as it is.
                            if (!f.exists()) {
                                Logger3.withTag(ReportHelper.tag).log("csv  write ${f.absolutePath}")
                                // The file is opened in append mode, but only when it did not
                                // exist, so the content starts in an empty file.
                                val bufferedSink = FileOutputStream(f, true).sink().buffer()
                                csvSink = bufferedSink
                                // UTF-8 byte order mark
                                bufferedSink.writeByte(0xef)
                                bufferedSink.writeByte(0xbb)
                                bufferedSink.writeByte(0xbf)
                                bufferedSink.writeUtf8(pstring)
                            } else {
                                Logger3.withTag(ReportHelper.tag).log("csv exist ${f.absolutePath}")
                            }
                            f.absolutePath
                        } catch (e: Throwable) {
                            // The nested try closes the sink even if logging throws, and return@s1
                            // then yields the empty string.
                            try {
                                Logger3.withTag(ReportHelper.tag).log("csv error ${e.message}")
                            } finally {
                                csvSink?.close()
                            }
                            return@s1 ""
                        }
                        // Closing flushes the buffered bytes; until then the file may be
                        // incomplete.
                        csvSink?.close()
                        path
                    }

                }.run {
                    // The bubble is dismissed before the empty-result check, so it closes whether
                    // or not a file is opened.
                    tip.dismiss()
                    val file = this
                    Logger3.withTag(ReportHelper.tag).log("start openCSV $file")
                    activity.run {
                        // An empty result means no file was created, so nothing is opened.
                        if (file.isEmpty()) return@run
                        val i = Intent(Intent.ACTION_VIEW)
                        i.addCategory(Intent.CATEGORY_DEFAULT)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        Logger3.withTag(ReportHelper.tag).log("csv file $file")
                        // The URI kind follows the same w_2.G() test as the writing branch. A
                        // content URI string is parsed back, and anything else is treated as a
                        // file path.
                        val fileUri = if (w_2.G()) {
                            Uri.parse(file).apply {
                                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                        } else
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                FileProvider.getUriForFile(
                                    activity,
                                    "com.health.yanhe.doctornew.fileprovider",
                                    File(file)
                                )
                                    .apply {
                                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    }
                            } else {
                                Uri.fromFile(
                                    File(
                                        file
                                    )
                                )
                        }
                        Logger3.withTag(ReportHelper.tag).log("csv file uri $fileUri")
                        i.setDataAndType(fileUri, "text/csv")
                        // resolveActivity checks for a CSV viewer first, because startActivity
                        // with no match would throw ActivityNotFoundException.
                        if (i.resolveActivity(packageManager) != null) {
                            startActivity(i)
                        } else {
                            // Without a viewer, a long toast is requested through EventBus and the
                            // case is logged.
                            EventBus.post(ToastRunnable(R.string.FA0851, Toast.LENGTH_LONG))
                            Logger3.withTag(ReportHelper.tag).log("no app resolve")
                        }
                    }
                }
            }
        }
    }
}
