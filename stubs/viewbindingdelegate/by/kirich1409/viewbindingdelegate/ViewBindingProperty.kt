// Stand-in for ViewBindingPropertyDelegate (by.kirich1409.viewbindingdelegate, not served): an activity's
// view binding bound once, on first read, to the content view the activity has set.
package by.kirich1409.viewbindingdelegate

import android.view.View
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.internal.findRootView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <A : ComponentActivity, T : ViewBinding> A.viewBinding(bind: (View) -> T): ReadOnlyProperty<A, T> =
    object : ReadOnlyProperty<A, T> {
        private var binding: T? = null

        override fun getValue(thisRef: A, property: KProperty<*>): T =
            binding ?: bind(findRootView(thisRef)).also { binding = it }
    }
