package com.health.yanhe.bpmanger.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * A switch that shows a state it is given: a tap doesn't flip it, the screen's click handler asks
 * for the change and the answer sets it.
 */
class CSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwitchCompat(context, attrs) {
    override fun toggle() {}
}
