@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel2

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * [CreationExtras] implementation which starts with a copy of
 * the data of existing extras.
 */
class MutableExtras(initialExtras: CreationExtras) : CreationExtras() {

    constructor() : this(CreationExtras.Empty)

    init {
        // The entries are copied once, at construction. Later changes to initialExtras are not
        // seen.
        map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun <T> get(key: Key<T>): T? {
        return map[key] as T?
    }
}
