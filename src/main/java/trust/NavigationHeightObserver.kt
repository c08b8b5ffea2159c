package trust

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Gives the app's navigation bar view the height of the system navigation bar as it becomes
 * known. [kind] is the caller's observer kind; 1 (the view height) is the only one the app uses.
 */
class NavigationHeightObserver(
    private val view: View,
    private val height: MutableLiveData<Int>,
    private val kind: Int
) : Observer<Int> {
    override fun onChanged(value: Int) {
        val params = view.layoutParams ?: return
        if (params.height != value) {
            params.height = value
            view.layoutParams = params
        }
    }
}
