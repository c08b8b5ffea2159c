/*
 * Shows one log-upload row as a percentage and a status text taken from an XLogState. Both are
 * filled by hand in bind, and equality compares the state so each new state rebinds the row.
 */
package models

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.health.yanhe.doctornew.R
import com.health.yanhe.log.XLogState

/** The log upload screen's row (layout/item_xlog_upload.xml): the share sent and how the run ended. */
class LogEpoxyModel_ : EpoxyModel<View>() {
    /**
     * Null until item(...) is called.
     */
    private var state: XLogState? = null

    fun item(state: XLogState): LogEpoxyModel_ = apply { this.state = state }

    /**
     * Returns the concrete type so item(...) can follow id(...) in a chain.
     */
    override fun id(id: CharSequence?): LogEpoxyModel_ = apply { super.id(id) }

    override fun getDefaultLayout() = R.layout.item_xlog_upload

    override fun bind(view: View) {
        // With no state set, bind leaves the views as they are.
        val s = state ?: return
        // The percentage is shown as is with a percent sign, so 42 gives "42%".
        view.findViewById<TextView>(R.id.tv_progress).text = "${s.percent}%"
        view.findViewById<TextView>(R.id.tv_status).setText(
            when (s.status) {
                0 -> R.string.FA0150
                1 -> R.string.FA0151
                else -> R.string.xlog_uploading
            }
        )
    }

    /**
     * A changed state makes the row unequal, so Epoxy rebinds it.
     */
    override fun equals(other: Any?) = other is LogEpoxyModel_ && super.equals(other) && state == other.state

    override fun hashCode() = 31 * super.hashCode() + (state?.hashCode() ?: 0)
}
