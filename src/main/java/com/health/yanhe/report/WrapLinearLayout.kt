/*
 * LinearLayout that adjusts display density before building child layout params from XML
 * attributes. Because of this, the children's sizes are converted against a design size of 825 on
 * the width axis.
 */
package com.health.yanhe.report

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import me.jessyan.autosize.AutoSizeCompat

class WrapLinearLayout(context: Context) : LinearLayout(context) {
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        AutoSizeCompat.autoConvertDensity(resources, 825f, true)
        return super.generateLayoutParams(attrs)
    }
}
