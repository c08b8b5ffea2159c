/*
 * Zero-argument function object that always returns the fragment it was built with.
 */
package com.health.yanhe.home2

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentOwnerLambda(val fragment: Fragment) : Function0<Any>, Lambda<Any>(0) {
    override fun invoke(): Any = fragment
}
