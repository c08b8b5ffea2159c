/*
 * Saves the already rendered helper.pdfDocument as a report file named after the report's creation
 * time, then closes the document. On Android Q and later it inserts an entry into the shared
 * Documents collection through MediaStore and writes through the content resolver. On older
 * versions it writes into the app's external documents folder. The result goes back through the
 * shared fileName reference: the content URI string or the absolute path on success, and an empty
 * string when nothing was saved.
 */
package com.health.yanhe.report

import android.content.ContentValues
import android.os.Environment
import android.provider.MediaStore

import android.os.Build

import com.blankj.utilcode.util.PathUtils
import com.health.yanhe.module.response.ReportDetailResp

import logging.Logger3

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.jvm.internal.Ref

internal class ReportPdfSaver(
    private val fileName:Ref.ObjectRef<String>,
    private val helper: ReportHelper,
    private  val activity:HealthReportDetailActivity,
    private  val report:ReportDetailResp
) {
    /**
     * Both branches close pdfDocument, so this is meant to be called once, after the PDF has been
     * drawn.
     */
    fun run(){
        val context = activity
        val ct = report.report.ct
        val reportCompanion = ReportHelper
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The name is a fixed prefix, then ct formatted as milliseconds (ct * 1000), then
            // .pdf; the older branch builds the same name.
            val s = StringBuilder("血压健康报告 ")
                .append(reportCompanion.createDateTimeFormat().format(ct * 1000))
                .append(".pdf")
                .toString()
            val values = ContentValues().apply {
                put(MediaStore.Files.FileColumns.DISPLAY_NAME, s)
                put(MediaStore.Files.FileColumns.MIME_TYPE, "application/pdf")
                put(MediaStore.Files.FileColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DOCUMENTS)
            }
            val uri = context
                .contentResolver
                .insert(MediaStore.Files.getContentUri("external"), values)
            Logger3.tag(reportCompanion.TAG).log("pdf uri $uri")
            // If the insert returns no uri, nothing is written. Write errors are logged, and
            // fileName is then set to an empty string below.
            var written = false
            uri?.let {
                try {
                    // A null stream leaves written false, and so does any error caught below.
                    context.contentResolver.openOutputStream(it)?.use { out ->
                        helper.pdfDocument.writeTo(out)
                        written = true
                    }
                } catch (e: Throwable) {
                    Logger3.tag(reportCompanion.TAG).log("pdf write error ${e.message}")
                }
            }
            helper.pdfDocument.close()

            // An empty string is reported when nothing was written.
            fileName.element = if (written) "$uri" else ""
        } else {
            try {
                val s = "血压健康报告 ${reportCompanion.createDateTimeFormat().format(ct * 1000)}.pdf"
                val file = File(PathUtils.getExternalAppDocumentsPath())
                if (!file.exists()) {
                    val mk = file.mkdirs()
                    Logger3.tag(reportCompanion.TAG).log("directory mkdirs $mk")
                }
                val fs = File(file, s)

                // An existing file with the same name is left as it is and not written, yet its
                // path is still reported as the result.
                if (!fs.exists()) {
                    Logger3.tag(reportCompanion.TAG).log("writeTo ${fs.absolutePath}")
                    FileOutputStream(fs).use { out -> helper.pdfDocument.writeTo(out) }
                } else {
                    Logger3.tag(reportCompanion.TAG).log("exists ${fs.absolutePath}")
                }
                fileName.element = fs.absolutePath
            } catch (e: IOException) {
                Logger3.tag(reportCompanion.TAG).log("pdf error ${e.message}")
                fileName.element = ""
            } finally {
                helper.pdfDocument.close()
            }
        }
    }
}
