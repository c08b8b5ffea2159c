package q6

import android.view.View
import androidx.lifecycle.Observer

/**
 * Keeps a view's bottom padding equal to the observed navigation bar height.
 * [kind] is the caller's observer kind; 4 (bottom padding) is the only one the app uses.
 */
class ViewPaddingObserver(private val view: View, private val kind: Int) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, value ?: 0)
    }
}
