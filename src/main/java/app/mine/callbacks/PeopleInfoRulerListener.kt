/*
 * Passes RulerView height values to PeopleInfoActivity. Each change updates heightInput, and only
 * a confirm also writes the value into the given TextView.
 */
package app.mine.callbacks

import android.widget.TextView
import com.health.yanhe.mine.PeopleInfoActivity
import com.health.yanhe.views.RulerView

class PeopleInfoRulerListener(private val activity: PeopleInfoActivity, private val textView: TextView) : RulerView.OnValueChangeListener {
    override fun onValueChange(result: String) {
        activity.heightInput = result
    }

    override fun onValueConfirm(result: String) {
        // heightInput is set again on confirm, so it matches the shown text even if no change
        // event came first.
        activity.heightInput = result
        textView.text = result
    }
}
