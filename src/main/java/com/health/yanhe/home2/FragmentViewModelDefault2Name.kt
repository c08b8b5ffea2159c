/*
 * Returns the JVM binary name of the stored class, so nested classes get a dollar-sign separator.
 */
package com.health.yanhe.home2

import kotlin.reflect.KClass

class FragmentViewModelDefault2Name(
    private val viewModelClassInlined: KClass<*>,
) : Function0<String> {
    override fun invoke(): String {
        return viewModelClassInlined.java.name
    }
}
