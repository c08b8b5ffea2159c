/*
 * Each call returns the JVM binary name of the HealthViewModel class it was given.
 */
package com.health.yanhe.home2

import kotlin.reflect.KClass

class HealthViewModelNameProvider constructor(
    private val viewModelClassInlined: KClass<HealthViewModel>
) : () -> String {
    override operator fun invoke(): String = viewModelClassInlined.java.name
}
