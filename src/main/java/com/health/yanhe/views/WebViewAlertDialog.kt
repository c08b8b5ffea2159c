/*
 * Shows a non-cancelable modal dialog whose description is a styled text block: a heading line,
 * two bulleted lines, then a sentence with one coloured clickable segment that is handed this
 * dialog through DialogLinkClick. build() inflates the layout, looks up the views, fills the text
 * and creates the Dialog. show() and both listener setters dereference those fields with !!, so
 * build() must run first or they throw NullPointerException. Each button runs the caller's
 * listener and then dismiss(), which also empties the description.
 */
package com.health.yanhe.views

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.DialogLinkClick
import app.helper.DensityUtils
import com.health.yanhe.doctornew.R
import com.itxca.spannablex.activateClick
import com.itxca.spannablex.spannable
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class WebViewAlertDialog(private val context: Context) {

    private var disagreeView: TextView? = null
    private var agreeButton: QMUIRoundButton? = null
    private var descriptionView: TextView? = null

    private var rootView: View? = null
    private var dialog: Dialog? = null

    init {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
    }

    @SuppressLint("SetTextI18n")
    fun build(): WebViewAlertDialog {
        val mInflater = LayoutInflater.from(context)

        rootView = mInflater.inflate(
            R.layout.webview_alert_dialog,
            null
        )

        disagreeView = rootView!!.findViewById(R.id.tv_disagree)
        agreeButton = rootView!!.findViewById(R.id.btn_agree)

        descriptionView = rootView!!.findViewById(R.id.tv_dsp0)
        // Pieces are appended in order. newline() ends the heading and each bullet line, so each
        // bullet starts on its own row and the closing sentence follows the second bullet.
        descriptionView?.activateClick()?.text = spannable {
            context.getString(R.string.FA0962).newline().text()
            context.getString(R.string.FA0963).span {
                bullet("#ff333333", DensityUtils.dpToPx(3), DensityUtils.dpToPx(8))
            }
            newline()
            context.getString(R.string.FA0964).span {
                bullet("#ff333333", DensityUtils.dpToPx(3), DensityUtils.dpToPx(8))
            }
            newline()
            context.getString(R.string.FA0965).text()
            context.getString(R.string.FA0966).span {
                color(ContextCompat.getColor(context, R.color.btn_bg_enable))
                // The handler receives this dialog instance rather than a view, so it can act on
                // the dialog when the link is tapped.
                clickable(onClick = DialogLinkClick(this@WebViewAlertDialog))
            }
            context.getString(R.string.FA0967).text()
        }

        dialog = Dialog(context, R.style.AlertDialogStyle)

        return this
    }

    fun show() {
        dialog!!.show()
        // Back press and outside touch leave it open: it closes through a button.
        dialog!!.setCancelable(false)
        // The layout is attached only here, after show(), so build() alone never puts rootView in
        // a window.
        dialog!!.setContentView(rootView!!)
    }

    /** The listener runs first, then the dialog closes. */
    fun setAgreeClickListener(listener: View.OnClickListener): WebViewAlertDialog {
        agreeButton!!.setOnClickListener {
            listener.onClick(it)
            dismiss()
        }
        return this
    }

    fun setDisagreeClickListener(listener: View.OnClickListener): WebViewAlertDialog {
        disagreeView!!.setOnClickListener {
            listener.onClick(it)
            dismiss()
        }
        return this
    }

    /**
     * Without build() this does nothing. Otherwise it clears the description text and movement
     * method, so calling show() again without a new build() displays an empty description.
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
}
