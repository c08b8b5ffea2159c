@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

/**
 * A [ViewModelProvider.Factory] that creates view models from a set of initializers.
 *
 * @param initializers the initializers to use within the [ViewModelProvider].
 */
@Suppress("UNCHECKED_CAST")
class InitializerFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    /**
     * Create a new instance of the [modelClass]. This searches the set of initializers for
     * the ones that match the passed in [modelClass] and constructs a new instance with
     * the specified [CreationExtras]. When several initializers match, the last one wins.
     *
     * @param modelClass a `Class` whose instance is requested
     * @param extras an instance of [CreationExtras]
     * @return a newly created ViewModel
     * @throws IllegalArgumentException if the factory does not have an initializer
     * associated with [modelClass] that returns a ViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Every initializer is checked with no early exit, so a later match replaces an earlier
        // one. A match whose result is not a ViewModel sets the value back to null.
        var viewModel: ViewModel? = null
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer.invoke(extras) as? ViewModel
            }
        }
        // Null here means either no class matched or the last match did not return a ViewModel.
        // Both cases throw IllegalArgumentException.
        return (viewModel ?: throw IllegalArgumentException("No initializer set for given class " +
            modelClass.name)) as T
    }

    /**
     * @throws UnsupportedOperationException Factory.create(String) is unsupported.  This Factory
     * requires `CreationExtras` to be passed into `create` method.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  " +
            "This Factory requires `CreationExtras` to be passed into `create` method.")

}
