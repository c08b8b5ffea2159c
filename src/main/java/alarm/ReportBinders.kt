/*
 * Groups unrelated Epoxy callbacks in one class: on unbind it clears the add-alarm switch
 * listener, and on binding a PDF image row it sets three fixed report pictures. It also implements
 * an accept handler for a nullable Throwable. The constructor is private, so the companion's three
 * instances are the only ones, each named for the role it is meant to fill.
 */
package alarm

import app.databinding.AddAlarmSwitchBinding
import app.databinding.HealthReportPdfImageItemBinding
import app.epoxy.models.HealthReportPdfImageItemModel
import app.epoxy.models.LayoutAddAlarmItemSwitchModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.search.Y007SytaTiaActivity

internal class ReportBinders private constructor() :
    OnModelUnboundListener<LayoutAddAlarmItemSwitchModel, DataBindingEpoxyModel.DataBindingHolder>,
    OnModelBoundListener<HealthReportPdfImageItemModel, DataBindingEpoxyModel.DataBindingHolder>,
    ck.g_2<Throwable?> {
    override fun onModelUnbound(
        model: LayoutAddAlarmItemSwitchModel,
        holder: DataBindingEpoxyModel.DataBindingHolder
    ) {
        val binding = holder.dataBinding as AddAlarmSwitchBinding
        // Removing the listener keeps a recycled switch from reporting changes to the previous
        // row's listener.
        binding.p.setOnCheckedChangeListener(null)
    }

    override fun onModelBound(
        model: HealthReportPdfImageItemModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        val binding = holder.dataBinding as HealthReportPdfImageItemBinding
        binding.o.setBackgroundResource(R.drawable.pic_report_eat_1)
        binding.p.setBackgroundResource(R.drawable.pic_report_eat_2)
        binding.q.setBackgroundResource(R.drawable.pic_report_eat_3)
    }

    override fun accept(throwable: Throwable?) {
        Y007SytaTiaActivity.Companion
    }

    /**
     * Every instance implements all three interfaces; the three are separate objects only by name.
     */
    companion object{
        val unbindSwitch = ReportBinders()
        val pdfImageBinder = ReportBinders()
        val errorHandler = ReportBinders()
    }
}
