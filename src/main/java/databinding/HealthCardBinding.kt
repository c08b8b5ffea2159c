package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.newui.controller.HEALTH_TYPE
import com.health.yanhenew.databinding.SimpleDataBinding
import healthcard.HealthBpItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Binding of the health tab's card layouts (health_fragment_item_*, home_health_bp_*): the variable
 * item fills the card's head (layout/health_card_head: icon, title) and, where the layout has them,
 * its value, unit and time (layout/health_card_value); a card without a reading (timestamp 0, no label) shows "--".
 */
open class HealthCardBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.item) return variableId == BR.state
        val card = value as? HealthBpItem<*> ?: return true
        root.findViewById<ImageView>(R.id.iv_card_icon)?.setImageResource(card.icon)
        root.findViewById<TextView>(R.id.tv_card_title)?.setText(card.title)
        root.findViewById<TextView>(R.id.tv_card_unit)?.text = card.unit
        // no reading: the state's init of an empty list leaves 0 and the last user's time
        val none = card.label.isEmpty() && (card.timestamp == 0L || card.result == 0f)
        root.findViewById<TextView>(R.id.tv_card_value)?.text = if (none) "--" else formatValue(card)
        root.findViewById<TextView>(R.id.tv_card_time)?.text =
            if (card.timestamp == 0L || none) "" else SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(card.timestamp * 1000))
        return true
    }

    companion object {
        /**
         * As the health state holds them: blood pressure "120/80" (result/subResult), exercise metres
         * in whole km, weight its label, else the whole number of result (the sleep card shows its own).
         */
        fun formatValue(card: HealthBpItem<*>): String = when {
            card.type == HEALTH_TYPE.BP && card.subResult > 0 -> "${card.result.toInt()}/${card.subResult.toInt()}"
            card.type == HEALTH_TYPE.SPORT -> (card.result / 1000).toInt().toString()
            card.label.isNotEmpty() -> card.label
            else -> card.result.toInt().toString()
        }
    }
}

/** layout/health_fragment_item_sport: the distance and the line under it (HomeHealthModelBinder kind 4). */
class HealthFragmentItemSportBinding(component: DataBindingComponent?, root: View) : HealthCardBinding(component, root) {
    val sportValueView: View = root.findViewById(R.id.sport_value_view)
    val tvSportValue: TextView = root.findViewById(R.id.tv_sport_value)
    val tvSportCaption: TextView = root.findViewById(R.id.tv_sport_caption)
}

/** layout/health_fragment_item_pressure2: the stress scale and its needle (HomeHealthDetailBinder kind 2). */
class HealthFragmentItemPressure2Binding(component: DataBindingComponent?, root: View) : HealthCardBinding(component, root) {
    val pressureView: com.health.yanhe.views.HeatlhStepCircleProgress = root.findViewById(R.id.pressure_view)
    val needle: View = root.findViewById(R.id.needle)
}

/** layout/health_home_data_empty: the blood-oxygen card (HomeHealthActionBinder). */
class HealthHomeDataEmptyBinding(component: DataBindingComponent?, root: View) : HealthCardBinding(component, root) {
    val tvOxygen: TextView = root.findViewById(R.id.tv_card_title)
}

/** layout/home_health_bp_data: the blood-pressure card with its readings (HomeHealthClickHandler kind 0). */
class HomeHealthBpDataBinding(component: DataBindingComponent?, root: View) : HealthCardBinding(component, root) {
    val tvBloodPressure: TextView = root.findViewById(R.id.tv_blood_pressure)
    val tvPulse: TextView = root.findViewById(R.id.tv_pulse)
    val pulseLabel: TextView = root.findViewById(R.id.pulse_label)
    val alnoNia: com.health.yanhe.home2.widget.HomHealthBpView = root.findViewById(R.id.alno_nia)
}

/** The add-device card's button (HomeHealthDetailBinder and HomeHealthActionBinder kind 0). */
class HomeHealthAddDeviceItemBinding(component: DataBindingComponent?, root: View) : HealthCardBinding(component, root) {
    val btnAddDevice: View = root.findViewById(R.id.btn_add_device)
}
