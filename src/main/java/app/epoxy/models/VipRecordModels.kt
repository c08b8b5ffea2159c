package app.epoxy.models

import android.view.View
import android.widget.TextView
import com.health.yanhe.doctornew.R
import com.health.yanhe.net.api.respond.VipRecordBean
import state.VipCardData
import java.text.SimpleDateFormat
import java.util.Date

/** The VIP records' top card: the account's name and whether it is a member now. */
class VipTopCardModel : DetailRowModel(R.layout.record_item) {
    private var state = VipCardData()

    fun setup() = apply { id("top_card") }

    fun state(state: VipCardData) = apply { this.state = state }

    override fun shown() = listOf(state.name, state.hasVip)

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.tv_record_time).text = state.name
        view.findViewById<TextView>(R.id.tv_record_value).setText(if (state.hasVip) R.string.bpvip_center_member else R.string.bpvip_center_not_member)
    }
}

/** One VIP order: the plan's name, the day it began ([format], st in seconds) and its code. */
class VipBpRecordModel(private val format: SimpleDateFormat) : DetailRowModel(R.layout.record_item) {
    private var record: VipRecordBean? = null

    fun record(record: VipRecordBean) = apply { this.record = record }

    override fun shown() = listOf(record)

    override fun bind(view: View) {
        val bean = record ?: return
        view.findViewById<TextView>(R.id.tv_record_time).text = bean.vipName
        view.findViewById<TextView>(R.id.tv_record_value).text =
            listOfNotNull(format.format(Date(bean.st * 1000)), bean.code).joinToString(" ")
    }
}
