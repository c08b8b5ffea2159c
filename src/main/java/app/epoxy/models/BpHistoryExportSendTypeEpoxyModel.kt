package app.epoxy.models

import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R

/** The send-type row as its text is built: whether the account has an e-mail the export goes to. */
interface BpHistoryExportSendTypeModel {
    val isEmailBound: Boolean
}

/** A tap on the send-type row. */
fun interface SendTypeClickListener {
    fun onClick()
}

/** The export screen's send-type row (bp_history_export_send_type); its binder fills the text. */
class BpHistoryExportSendTypeEpoxyModel : DataBindingEpoxyModel(), BpHistoryExportSendTypeModel {
    override var isEmailBound = false
        private set
    var clickListener = SendTypeClickListener {}
    private var binder: OnModelBoundListener<BpHistoryExportSendTypeEpoxyModel, DataBindingHolder>? = null

    fun assignId() = apply { id("send_type") }

    fun setRecords(emailBound: Boolean) = apply { isEmailBound = emailBound }

    fun setBinder(binder: OnModelBoundListener<BpHistoryExportSendTypeEpoxyModel, DataBindingHolder>) = apply { this.binder = binder }

    override fun getDefaultLayout() = R.layout.bp_history_export_send_type

    override fun setDataBindingVariables(binding: ViewDataBinding) {}

    override fun bind(holder: DataBindingHolder) {
        super.bind(holder)
        binder?.onModelBound(this, holder, 0)
    }

    /** A changed model is bound on the view of the one before it (no full bind): it is wired the same. */
    override fun bind(holder: DataBindingHolder, previouslyBoundModel: EpoxyModel<*>) = bind(holder)

    override fun equals(other: Any?) =
        other is BpHistoryExportSendTypeEpoxyModel && super.equals(other) && isEmailBound == other.isEmailBound

    override fun hashCode() = 31 * super.hashCode() + isEmailBound.hashCode()
}
