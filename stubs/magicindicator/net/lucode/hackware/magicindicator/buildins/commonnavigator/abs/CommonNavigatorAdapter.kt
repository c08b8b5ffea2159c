// Stand-in for the MagicIndicator library (not served): the titles (and an optional indicator) of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver

abstract class CommonNavigatorAdapter {
    private val observable = DataSetObservable()

    abstract fun getCount(): Int

    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView

    abstract fun getIndicator(context: Context): IPagerIndicator?

    fun notifyDataSetChanged() = observable.notifyChanged()

    fun registerDataSetObserver(observer: DataSetObserver) = observable.registerObserver(observer)

    fun unregisterDataSetObserver(observer: DataSetObserver) = observable.unregisterObserver(observer)
}

/** A tab's title view: told when its page is selected or left. */
interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)
    fun onDeselected(index: Int, totalCount: Int)
    fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean)
    fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean)
}

/** A mark under the selected title (none is drawn by this stand-in's navigator). */
interface IPagerIndicator
