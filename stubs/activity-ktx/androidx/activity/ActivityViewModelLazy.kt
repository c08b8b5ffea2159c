// Stand-in for androidx.activity:activity-ktx (not served by the registry this build uses): the
// viewModels() delegate of an activity, on the served lifecycle ViewModelLazy. Only the member the
// app calls.
package androidx.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

/** The activity's view model of type VM, made on first use and kept in its ViewModelStore. */
inline fun <reified VM : ViewModel> ComponentActivity.viewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = ViewModelLazy(VM::class, { viewModelStore }, factoryProducer ?: { defaultViewModelProviderFactory })
