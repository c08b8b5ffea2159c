package models

import android.view.View
import app.epoxy.models.DetailRowModel
import click.ViewClickHelper
import com.health.yanhe.bloodpressure.BpDayVipLimitAction
import com.health.yanhe.doctornew.R

/** The lock over a non-member's blood-pressure chart: the VIP limit message; a tap offers the membership. */
class BpVipLimitModel : DetailRowModel(R.layout.bp_vip_limit_item) {
    override fun shown() = emptyList<Any?>()

    override fun bind(view: View) {
        ViewClickHelper.setOnClick(view, BpDayVipLimitAction())
    }
}
