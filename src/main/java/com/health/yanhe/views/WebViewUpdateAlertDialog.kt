/*
 * Shows a non-cancelable modal dialog about updated agreement text, built the same way as
 * WebViewAlertDialog. build() inflates the layout, finds two round buttons and the description,
 * and fills the description with plain text plus two coloured clickable segments. The first
 * segment hands this dialog to UserAgreementClick and the second to ListenerRunnable. show() and
 * the listener setters use !! on fields set by build(), so build() must be called first. Unlike
 * WebViewAlertDialog, each button dismisses before running the caller's listener.
 */
package com.health.yanhe.views

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.ListenerRunnable
import app.dialog.UserAgreementClick
import com.health.yanhe.doctornew.R
import com.itxca.spannablex.activateClick
import com.itxca.spannablex.spannable
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class WebViewUpdateAlertDialog(private val context: Context) {

    private var agreeButton: QMUIRoundButton? = null
    private var disagreeButton: QMUIRoundButton? = null
    private var descriptionView: TextView? = null

    private var rootView: View? = null
    private var dialog: Dialog? = null

    init {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
    }

    fun build(): WebViewUpdateAlertDialog {
        val mInflater = LayoutInflater.from(context)

        rootView = mInflater.inflate(
            R.layout.webview_alert_update_dialog,
            null
        )

        disagreeButton =
            rootView!!.findViewById(R.id.btn_disagree)
        agreeButton =
            rootView!!.findViewById(R.id.btn_agree)

        descriptionView = rootView!!.findViewById(R.id.tv_dsp0)
        // The heading ends with newline(). The two links sit inside one sentence between plain
        // pieces, and a second newline() comes before the closing line.
        descriptionView?.activateClick()?.text = spannable {
            context.getString(R.string.splash_protocol_update_tip).newline().text()
            context.getString(R.string.splash_protocol_update_tip0).text()
            context.getString(R.string.splash_protocol_init_tip_1).span {
                color(ContextCompat.getColor(context, R.color.btn_bg_enable))
                clickable(onClick = UserAgreementClick(this@WebViewUpdateAlertDialog))
            }
            context.getString(R.string.splash_protocol_init_tip_2).text()
            context.getString(R.string.splash_protocol_init_tip_3).span {
                color(ContextCompat.getColor(context, R.color.btn_bg_enable))
                clickable(onClick = ListenerRunnable(this@WebViewUpdateAlertDialog))
            }
            context.getString(R.string.splash_protocol_update_tip1).newline().text()
            context.getString(R.string.splash_protocol_init_tip_5).text()
        }

        val title = context.getString(R.string.splash_protocol_update_tip)
        dialog = Dialog(context, R.style.AlertDialogStyle)

        return this
    }

    fun show() {
        dialog!!.show()
        val lp = dialog!!.window!!.attributes
        // Back press and outside touches leave the dialog open, so only the two buttons close it.
        dialog!!.setCancelable(false)

        dialog!!.window!!.attributes = lp
        dialog!!.setContentView(rootView!!)
    }

    /**
     * Clearing the text and movement method drops both clickable spans, so a later show() without
     * a new build() shows an empty description.
     */
    fun dismiss() {
        if (dialog != null) {
            dialog?.dismiss()

            if (descriptionView != null) {
                descriptionView!!.text = ""
                descriptionView!!.movementMethod = null
            }

        }
    }

    /**
     * dismiss() runs first, so by the time the listener is called the dialog is closed and the
     * description is already emptied.
     */
    fun setDisagreeClickListener(listener: View.OnClickListener): WebViewUpdateAlertDialog {
        disagreeButton!!.setOnClickListener {
            dismiss()
            listener.onClick(it)
        }
        return this
    }

    fun setAgreeClickListener(listener: View.OnClickListener): WebViewUpdateAlertDialog {
        agreeButton!!.setOnClickListener {
            dismiss()
            listener.onClick(it)
        }
        return this
    }

}
