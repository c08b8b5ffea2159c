/*
 * Each call returns the JVM binary name of the HomeViewModel class it was given.
 */
package com.health.yanhe.home2

import kotlin.reflect.KClass

class StateViewModelNameProvider constructor(
    private val viewModelClassInlined: KClass<HomeViewModel>
) : () -> String {
    override operator fun invoke(): String = viewModelClassInlined.java.name
}
