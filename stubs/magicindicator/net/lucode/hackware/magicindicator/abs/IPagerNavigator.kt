// Stand-in for the MagicIndicator library (not served): what a MagicIndicator shows (see MagicIndicator.kt).
package net.lucode.hackware.magicindicator.abs

interface IPagerNavigator {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    fun onPageSelected(position: Int)
    fun onPageScrollStateChanged(state: Int)
    fun onAttachToMagicIndicator()
    fun onDetachFromMagicIndicator()
    fun notifyDataSetChanged()
}
