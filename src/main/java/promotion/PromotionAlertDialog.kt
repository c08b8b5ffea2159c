/*
 * Builds the promotion dialog in code, and each setter returns the dialog itself so calls can be
 * chained. builder() must run first, since it creates the dialog and both buttons that
 * setNegativeButton, setPositiveButton, show and dismiss use. Once builder() runs, the picture
 * loads through Glide into the image view.
 */
package promotion

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.health.yanhe.doctornew.R

/**
 * A promotion's picture with a negative and a positive button; either button closes it after its
 * action. Back and outside taps don't.
 */
class PromotionAlertDialog(private val activity: Activity, private val imageUrl: String) {
    lateinit var dialog: Dialog
    lateinit var image: ImageView
    lateinit var negativeButton: Button
    lateinit var positiveButton: Button

    fun builder(): PromotionAlertDialog {
        image = ImageView(activity).apply { adjustViewBounds = true }
        // Both buttons stay hidden until a setter gives them text, so a dialog may show two
        // buttons, one or none.
        negativeButton = Button(activity).apply { visibility = View.GONE }
        positiveButton = Button(activity).apply { visibility = View.GONE }
        val buttons = LinearLayout(activity)
        buttons.addView(negativeButton, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        // Equal weights over zero widths split the row between the visible buttons, so a lone
        // button takes the whole row.
        buttons.addView(positiveButton, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        root.addView(image)
        root.addView(buttons)
        dialog = Dialog(activity, R.style.AlertDialogStyle)
        dialog.setContentView(root)
        dialog.setCancelable(false)
        Glide.with(activity).load(imageUrl).into(image)
        return this
    }

    fun setNegativeButton(text: String, action: (View) -> Unit): PromotionAlertDialog = apply { bind(negativeButton, text, action) }

    fun setPositiveButton(text: String, action: (View) -> Unit): PromotionAlertDialog = apply { bind(positiveButton, text, action) }

    private fun bind(button: Button, text: String, action: (View) -> Unit) {
        button.text = text
        button.visibility = View.VISIBLE
        // Each tap runs the action first, then closes the dialog; setting a button again replaces
        // its listener.
        button.setOnClickListener {
            action(it)
            dialog.dismiss()
        }
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
