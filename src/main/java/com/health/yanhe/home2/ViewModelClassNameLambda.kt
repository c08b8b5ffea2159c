/*
 * Zero-argument function that returns the Java class name of the stored KClass.
 */
package com.health.yanhe.home2

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

class ViewModelClassNameLambda(val viewModelClass: KClass<*>) : Function0<Any>,
    Lambda<Any>(0) {
    override fun invoke(): Any = viewModelClass.java.name
}
