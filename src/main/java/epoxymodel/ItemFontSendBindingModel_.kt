/*
 * Binds the font send row from a FontState. End time, state and progress type choose the status
 * text; the bar shows while a step runs; the button is live only when idle. Setters call
 * onMutation before writing a field, so Epoxy can check the model is not changed after being
 * built.
 */
package epoxymodel

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.font.FontState
import com.airbnb.epoxy.EpoxyModel
import com.health.yanhe.doctornew.R

/**
 * The font screen's one row: what the send is doing (checking the watch, downloading, sending, with
 * its percent) and the send button, which works only while nothing runs.
 */
class ItemFontSendBindingModel_ : EpoxyModel<View>() {
    private var state = FontState()
    private var onSendClick: View.OnClickListener? = null

    init {
        // the screen's only row: its id is fixed
        id("font_send")
    }

    fun state(state: FontState) = apply {
        onMutation()
        this.state = state
    }

    fun onSendClick(listener: View.OnClickListener) = apply {
        onMutation()
        onSendClick = listener
    }

    override fun getDefaultLayout() = R.layout.item_font_send

    override fun bind(view: View) {
        val step = view.findViewById<TextView>(R.id.tv_font_step)
        val bar = view.findViewById<ProgressBar>(R.id.pb_font)
        val send = view.findViewById<TextView>(R.id.btn_font_send)
        // Idle needs both state -1 and endTime 0; state -1 with any endTime above 0 is finished,
        // not idle.
        val idle = state.state == -1 && state.endTime == 0L
        // Any endTime above 0 wins and shows the finished text; otherwise progressType 0 reads as
        // downloading and any other value as sending, with the percent.
        step.text = when {
            state.endTime > 0 -> view.context.getString(R.string.FA0173)
            state.state == -1 -> ""
            state.progressType == 0 -> view.context.getString(R.string.font_downloading, state.progress)
            else -> view.context.getString(R.string.font_sending, state.progress)
        }
        bar.visibility = if (state.state >= 0 && state.endTime == 0L) View.VISIBLE else View.GONE
        bar.progress = state.progress
        send.isEnabled = idle
        // When not idle the listener is cleared, so taps reach onSendClick only between sends.
        send.setOnClickListener(if (idle) onSendClick else null)
    }

    /**
     * Listeners count only by being set or not, so swapping one set listener for another does not
     * make the row differ.
     */
    override fun equals(other: Any?) =
        other is ItemFontSendBindingModel_ && super.equals(other) && state == other.state &&
            (onSendClick == null) == (other.onSendClick == null)

    /**
     * Matches equals: the listener adds only 0 or 1 to the hash.
     */
    override fun hashCode() = 31 * (31 * super.hashCode() + state.hashCode()) + if (onSendClick == null) 0 else 1
}
