/*
 * Binds one blood-pressure standard to a bp_standard_item row. standard() and onClick() store
 * their values, then bind() fills the title, guide image and radio state and attaches the click,
 * and unbind() removes the click. Because equality includes the standard, the diff rebinds the row
 * when the standard stops being equal.
 */
package app.epoxy.models

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import app.bp.BpStandard
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.health.yanhe.doctornew.R

/** A row of the blood-pressure standard list (bp_standard_item): the standard's name and guide picture, marked when chosen. */
class BpStandardEpoxyModel : EpoxyModel<View>() {
    private var standard: BpStandard? = null
    private var clickListener: View.OnClickListener? = null

    fun standard(standard: BpStandard) = apply { this.standard = standard }

    fun onClick(listener: OnModelClickListener<BpStandardEpoxyModel, View>) =
        apply { clickListener = WrappedEpoxyModelClickListener(listener) }

    override fun getDefaultLayout() = R.layout.bp_standard_item

    override fun bind(view: View) {
        // Without a standard the row keeps its old contents and gets no click listener.
        val standard = standard ?: return
        view.findViewById<TextView>(R.id.tv_standard_title).text = standard.title
        view.findViewById<ImageView>(R.id.iv_standard_guide).setImageDrawable(standard.image)
        view.findViewById<RadioButton>(R.id.rb_standard_select).isChecked = standard.select
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: View) {
        // Clearing the click stops a recycled row from firing for this model.
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?) = other is BpStandardEpoxyModel && super.equals(other) && standard == other.standard

    /**
     * A null standard hashes to 0, so the result is then just 31 times the base hash.
     */
    override fun hashCode() = 31 * super.hashCode() + standard.hashCode()
}
