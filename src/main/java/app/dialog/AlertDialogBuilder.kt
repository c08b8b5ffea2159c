/*
 * Builds a fixed-width, non-cancelable dialog from an inflated layout, with an optional title, an
 * optional message and up to two buttons. create must run first: it inflates and binds the views,
 * hides them through reset and creates the Dialog, and the setters and show then use those views.
 * Each setter fills its view and raises a matching has-flag. show reads the four flags to pick
 * which views become visible, the message's top margin and whether a default button is wired, then
 * shows the dialog and sizes its window.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.health.yanhe.bpvip.ActionMenuClickListener
import com.health.yanhe.doctornew.R
import me.jessyan.autosize.utils.AutoSizeUtils
import ota.DialogClickListener

class AlertDialogBuilder(val context: Context) {
    var dialog: Dialog? = null
    var contentView: View? = null
    var bgLayout: LinearLayout? = null
    var messageScroll: ScrollView? = null
    var titleView: TextView? = null
    var messageView: TextView? = null
    var positiveButton: TextView? = null
    var negativeButton: TextView? = null
    /**
     * These flags record which setters ran since the last reset; visibility is only applied from
     * them in show.
     */
    var hasTitle = false
    var hasMessage = false
    var hasPositive = false
    var hasNegative = false

    fun create(): AlertDialogBuilder {
        val inflater = LayoutInflater.from(context)
        contentView = inflater.inflate(R.layout.view_alert_dialog, null)
        bgLayout = contentView?.findViewById(R.id.lLayout_bg)
        titleView = contentView?.findViewById(R.id.txt_title)
        messageView = contentView?.findViewById(R.id.txt_msg)
        negativeButton = contentView?.findViewById(R.id.btn_neg)
        positiveButton = contentView?.findViewById(R.id.btn_pos)
        messageScroll = contentView?.findViewById(R.id.sl_msg)
        reset()
        dialog = Dialog(context, R.style.AlertDialogStyle)
        return this
    }

    fun reset(): AlertDialogBuilder {
        // bgLayout is non-null only after create has bound the views, so before that only the
        // flags are cleared.
        if (bgLayout != null) {
            titleView!!.visibility = View.GONE
            messageView!!.visibility = View.GONE
            negativeButton!!.visibility = View.GONE
            positiveButton!!.visibility = View.GONE
        }
        hasTitle = false
        hasMessage = false
        hasPositive = false
        hasNegative = false
        return this
    }

    fun setTitle(title: String?): AlertDialogBuilder {
        hasTitle = true
        // A null or empty title falls back to the notifyTitle string, so setTitle(null) still
        // shows a real title.
        if (TextUtils.isEmpty(title)) {
            titleView!!.text = context.resources.getString(R.string.notifyTitle)
        } else {
            titleView!!.text = title
        }
        return this
    }

    fun setMessage(message: String?): AlertDialogBuilder {
        hasMessage = true
        // A null or empty message leaves empty text, but hasMessage is still raised, so show makes
        // the message view visible.
        if (TextUtils.isEmpty(message)) {
            messageView!!.text = ""
        } else {
            messageView!!.text = message
        }
        return this
    }

    fun setPositiveButton(
        positiveBtnText: String,
        positiveButtonClickListener: View.OnClickListener?
    ): AlertDialogBuilder {
        hasPositive = true
        if ("" == positiveBtnText) {
            positiveButton!!.text = ""
        } else {
            positiveButton!!.text = positiveBtnText
        }
        positiveButton!!.setTextColor(ContextCompat.getColor(context, R.color.white))
        // The listener runs first, then the dialog closes.
        positiveButton!!.setOnClickListener {
            positiveButtonClickListener?.onClick(it)
            dismiss()
        }
        return this
    }

    fun setNegativeButton(
        negativeBtnText: String, negativeButtonClickListener: View.OnClickListener?
    ): AlertDialogBuilder {
        hasNegative = true
        if ("" == negativeBtnText) {
            negativeButton!!.text = ""
        } else {
            negativeButton!!.text = negativeBtnText
        }
        negativeButton!!.setTextColor(ContextCompat.getColor(context, R.color.def_y_text_color))
        // Unlike the positive button, click handling here goes through ActionMenuClickListener,
        // which is given the caller's listener, this builder and 2.
        negativeButton!!.setOnClickListener(ActionMenuClickListener(negativeButtonClickListener, this, 2))
        return this
    }

    fun show() {
        // With neither title nor message, an empty title view is still shown.
        if (!hasTitle && !hasMessage) {
            titleView!!.text = ""
            titleView!!.visibility = View.VISIBLE
        }
        if (hasTitle) {
            titleView!!.visibility = View.VISIBLE
        }
        if (hasMessage) {
            // The message's top margin depends on the title: 4dp below a title, or 32dp from the
            // top when there is no title, both scaled through AutoSizeUtils.
            val params = messageScroll!!.layoutParams as ViewGroup.MarginLayoutParams
            if (hasTitle) {
                params.topMargin = AutoSizeUtils.dp2px(context, 4f)
            } else {
                params.topMargin = AutoSizeUtils.dp2px(context, 32f)
            }
            messageView!!.visibility = View.VISIBLE
        }
        // With no button set, the positive button is shown with empty text and a
        // DialogClickListener bound to this builder.
        if (!hasPositive && !hasNegative) {
            positiveButton!!.text = ""
            positiveButton!!.visibility = View.VISIBLE
            positiveButton!!.setOnClickListener(DialogClickListener(this, 2))
        }
        // The remaining three cases each show exactly the buttons whose setters ran.
        if (hasPositive && hasNegative) {
            positiveButton!!.visibility = View.VISIBLE
            negativeButton!!.visibility = View.VISIBLE
        }
        if (hasPositive && !hasNegative) {
            positiveButton!!.visibility = View.VISIBLE
        }
        if (!hasPositive && hasNegative) {
            negativeButton!!.visibility = View.VISIBLE
        }
        // The window attributes are applied after show: a width of 312dp, a height that wraps
        // content, and no cancel on back press or outside touch.
        dialog!!.show()
        val window = dialog!!.window
        val lp = window!!.attributes
        lp.width = AutoSizeUtils.dp2px(context, 312f)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.setCancelable(false)
        dialog!!.window!!.attributes = lp
        // The content view is attached only after the window has been sized.
        dialog!!.setContentView(contentView!!)
    }

    fun dismiss() {
        // Calling dismiss before create does nothing, because dialog is still null.
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    fun isShowing(): Boolean {
        // Before create this reports false instead of failing.
        return if (dialog != null) {
            dialog!!.isShowing
        } else {
            false
        }
    }

    fun setNonCancelable(): AlertDialogBuilder {
        // dialog is created in create, so this must come after it.
        dialog!!.setCancelable(false)
        return this
    }
}
