/*
 * A ViewPager page-change listener that also accepts IndicatorOptions through setIndicatorOptions.
 */
package indicator

import androidx.viewpager.widget.ViewPager
import options.IndicatorOptions

internal interface IndicatorPageListener : ViewPager.OnPageChangeListener {
    fun setIndicatorOptions(indicatorOptions: IndicatorOptions)
}
