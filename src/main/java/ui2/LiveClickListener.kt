package ui2

import android.view.View
import databinding.ClassTabBinding

/** A class tab's title: a tap turns the tabs' pager to its page ([position]; [kind] names the tab row). */
class LiveClickListener(private val target: ClassTabBinding, private val position: Int, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        target.viewPager.currentItem = position
    }
}
