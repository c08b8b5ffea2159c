package app.epoxy.models

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R

/** The export screen's submit button (vip_data_export_item); its listener wires the tap when bound. */
class VipDataExportModel : DataBindingEpoxyModel() {
    var isEmailBound = false
        private set
    private var buttonText = ""
    private var clickListener: OnModelBoundListener<VipDataExportModel, DataBindingHolder>? = null

    fun setButtonText(text: String) = apply { buttonText = text }

    fun setRecords(emailBound: Boolean) = apply { isEmailBound = emailBound }

    fun setClickListener(listener: OnModelBoundListener<VipDataExportModel, DataBindingHolder>) = apply { clickListener = listener }

    override fun getDefaultLayout() = R.layout.vip_data_export_item

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        binding.root.findViewById<TextView>(R.id.btn_export).text = buttonText
    }

    override fun bind(holder: DataBindingHolder) {
        super.bind(holder)
        clickListener?.onModelBound(this, holder, 0)
    }

    /** A changed model is bound on the view of the one before it (no full bind): it is wired the same. */
    override fun bind(holder: DataBindingHolder, previouslyBoundModel: EpoxyModel<*>) = bind(holder)

    override fun equals(other: Any?) = other is VipDataExportModel && super.equals(other) &&
        isEmailBound == other.isEmailBound && buttonText == other.buttonText

    override fun hashCode() = (31 * super.hashCode() + isEmailBound.hashCode()) * 31 + buttonText.hashCode()
}
