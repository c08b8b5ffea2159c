package healthcard

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.bloodoxygen.BOActivity
import com.health.yanhe.bloodpressure.BPActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.newui.controller.HEALTH_TYPE
import com.health.yanhe.heat.HeatActivity
import com.health.yanhe.hrv.HrvActivity
import com.health.yanhe.step.StepActivity
import com.health.yanhe.sport.SportActivity
import com.health.yanhe.sleep.SleepActivity
import com.health.yanhe.home2.HomeHealthFragment2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One card of the health tab: icon, title, the latest value with its unit and the time of the
 * reading. A card without a reading (timestamp 0) shows "--".
 */
class HealthBpModel_ : EpoxyModel<View>() {
    private var item: HealthBpItem<Any>? = null

    fun item(item: HealthBpItem<Any>): HealthBpModel_ = apply { this.item = item }


    override fun getDefaultLayout(): Int = R.layout.home_health_card_item

    override fun bind(view: View) {
        val card = item ?: return
        view.findViewById<ImageView>(R.id.iv_card_icon).setImageResource(card.icon)
        view.findViewById<TextView>(R.id.tv_card_title).setText(card.title)
        val value = view.findViewById<TextView>(R.id.tv_card_value)
        val time = view.findViewById<TextView>(R.id.tv_card_time)
        if (card.timestamp == 0L) {
            value.text = "--"
            time.text = ""
        } else {
            value.text = formatValue(card)
            time.text = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(card.timestamp * 1000))
        }
        view.findViewById<TextView>(R.id.tv_card_unit).text = card.unit
        // The step and calorie cards open their detail screens at the card's day.
        val screen = when (card.type) { HEALTH_TYPE.STEP -> StepActivity::class.java; HEALTH_TYPE.HEAT -> HeatActivity::class.java; else -> null }
        view.setOnClickListener(screen?.let { View.OnClickListener { view.context.startActivity(Intent(view.context, screen).putExtra(if (card.type == HEALTH_TYPE.STEP) "step" else "heat", card.timestamp)) } })
        // The sport card opens the sport screen at the card's day.
        if (card.type == HEALTH_TYPE.SPORT) view.setOnClickListener { view.context.startActivity(Intent(view.context, SportActivity::class.java).putExtra("sport", card.timestamp)) }
        // The sleep card opens the sleep screen at the day its night began.
        if (card.type == HEALTH_TYPE.SLEEP) view.setOnClickListener { view.context.startActivity(Intent(view.context, SleepActivity::class.java).putExtra("sleep", card.showStartTime.takeIf { it > 0 } ?: card.timestamp)) }
        // The other cards open their detail screens by route, as the first commit's health tab does.
        val route = when (card.type) { HEALTH_TYPE.HR -> "/Health/heart"; HEALTH_TYPE.PRESSURE -> "/Health/pressure"; HEALTH_TYPE.BREATH -> "/Health/breath"; HEALTH_TYPE.WEIGHT -> "/weight/home"; else -> null }
        if (route != null) view.setOnClickListener { ARouter.getInstance().build(route).navigation(view.context) }
        // The blood-pressure card opens the blood-pressure screen at its latest reading.
        if (card.type == HEALTH_TYPE.BP) view.setOnClickListener { view.context.startActivity(Intent(view.context, BPActivity::class.java).putExtra("bp", card.timestamp)) }
        // The HRV card opens the HRV screen, as the first commit's health tab does.
        if (card.type == HEALTH_TYPE.HRV) view.setOnClickListener { view.context.startActivity(Intent(view.context, HrvActivity::class.java)) }
        if (card.type == HEALTH_TYPE.BO) view.setOnClickListener { view.context.startActivity(Intent(view.context, BOActivity::class.java).putExtra("bo", card.timestamp)) }
    }

    override fun equals(other: Any?): Boolean =
        other is HealthBpModel_ && super.equals(other) && item == other.item

    override fun hashCode(): Int = 31 * super.hashCode() + (item?.hashCode() ?: 0)

    companion object {
        /**
         * As the health state holds them: blood pressure "120/80" (result/subResult), sleep minutes
         * as "7h 30min", exercise metres in whole km, weight its label, else the whole number of result.
         */
        fun formatValue(card: HealthBpItem<Any>): String = when {
            card.type == HEALTH_TYPE.BP && card.subResult > 0 -> "${card.result.toInt()}/${card.subResult.toInt()}"
            card.type == HEALTH_TYPE.SLEEP -> HomeHealthFragment2.durationLabel(card.result.toInt())
            card.type == HEALTH_TYPE.SPORT -> (card.result / 1000).toInt().toString()
            card.label.isNotEmpty() -> card.label
            else -> card.result.toInt().toString()
        }
    }
}
