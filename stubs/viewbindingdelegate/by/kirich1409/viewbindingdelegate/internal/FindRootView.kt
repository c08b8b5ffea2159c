// Stand-in for ViewBindingPropertyDelegate (not served): the root of the layout an activity has set.
package by.kirich1409.viewbindingdelegate.internal

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity

fun findRootView(activity: ComponentActivity): View {
    val content = activity.findViewById<ViewGroup>(android.R.id.content)
    return if (content.childCount == 1) content.getChildAt(0) else content
}
