/*
 * Inflates the blood-pressure standard screen with no parent and exposes its title bar, tip texts,
 * guide picture, source line and two buttons as properties. Nothing here sets their content; that
 * is left to the screen that owns the binding.
 */
package com.health.yanhenew.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** View binding of layout/bp_activity_standard.xml: the blood-pressure standard screen. */
class BpActivityStandardBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Views are found once, top to bottom, when the private constructor runs from inflate.
     */
    val topbar: QMUITopBarLayout = rootView.findViewById(R.id.topbar)
    val tvStandardTip: TextView = rootView.findViewById(R.id.tv_standard_tip)
    val ivGuide: ImageView = rootView.findViewById(R.id.iv_guide)
    val tvLowTip: TextView = rootView.findViewById(R.id.tv_low_tip)
    val tvSecondTip: TextView = rootView.findViewById(R.id.tv_second_tip)
    val tvSource: TextView = rootView.findViewById(R.id.tv_source)
    val btnGuide: Button = rootView.findViewById(R.id.btn_guide)
    val btnReference: Button = rootView.findViewById(R.id.btn_reference)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BpActivityStandardBinding =
            BpActivityStandardBinding(inflater.inflate(R.layout.bp_activity_standard, null, false))
    }
}
