/*
 * Keeps a setting row's icon, texts and checked state, set through chaining setters that each call
 * onMutation first. setDataBindingVariables pushes these values into a SettingItemBinding, and
 * both bind overrides then hand the row to onToggle. The listener is left out of equals and
 * hashCode, so replacing it alone does not mark the model as changed.
 */
package app.epoxy.models

import android.view.View
import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.SettingItemBinding

/**
 * A setting row with a switch (layout setting_item): icon (0 hides it), title, subtitle (null hides
 * it) and the switch's state; [onToggle] runs after each bind and hooks the switch.
 */
class SwitchItemModel : DataBindingEpoxyModel() {
    private var checked = false
    private var titleText: String? = null
    private var subtitleText: String? = null
    private var icon = 0
    private var onToggle: OnModelBoundListener<SwitchItemModel, DataBindingHolder>? = null

    fun checked(checked: Boolean) = apply { onMutation(); this.checked = checked }
    fun titleText(text: String) = apply { onMutation(); titleText = text }
    fun subtitleText(text: String) = apply { onMutation(); subtitleText = text }
    fun icon(icon: Int) = apply { onMutation(); this.icon = icon }
    fun hideIcon() = icon(0)
    fun hideSubtitle() = apply { onMutation(); subtitleText = null }
    fun onToggle(listener: OnModelBoundListener<SwitchItemModel, DataBindingHolder>) = apply { onMutation(); onToggle = listener }

    override fun getDefaultLayout() = R.layout.setting_item

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        // The cast throws ClassCastException if the layout's binding is not a SettingItemBinding,
        // so getDefaultLayout and this cast must change together.
        val b = binding as SettingItemBinding
        b.ivIcon.visibility = if (icon == 0) View.GONE else View.VISIBLE
        if (icon != 0) b.ivIcon.setImageResource(icon)
        b.tvTitle.text = titleText
        b.tvSubtitle.text = subtitleText
        b.tvSubtitle.visibility = if (subtitleText == null) View.GONE else View.VISIBLE
        // The state is set before the listener is hooked again, so binding does not count as a toggle.
        b.switchButton.setOnCheckedChangeListener(null)
        b.switchButton.isChecked = checked
    }

    override fun bind(holder: DataBindingHolder) {
        super.bind(holder)
        // The position is always passed as 0, so a listener cannot use it to find the row's place
        // in the list.
        onToggle?.onModelBound(this, holder, 0)
    }

    override fun bind(holder: DataBindingHolder, previouslyBoundModel: EpoxyModel<*>) {
        super.bind(holder, previouslyBoundModel)
        onToggle?.onModelBound(this, holder, 0)
    }

    override fun equals(other: Any?) = other is SwitchItemModel && super.equals(other) && checked == other.checked &&
        titleText == other.titleText && subtitleText == other.subtitleText && icon == other.icon

    /**
     * subtitleText is left out of the hash; equal models still hash alike because equals checks
     * it. titleText.hashCode() is Kotlin's null-safe extension, which gives 0 for null.
     */
    override fun hashCode() = ((super.hashCode() * 31 + checked.hashCode()) * 31 + titleText.hashCode()) * 31 + icon
}
