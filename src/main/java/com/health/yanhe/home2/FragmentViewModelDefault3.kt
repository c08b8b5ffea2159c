/*
 * Follows the same steps as FragmentViewModelDefault1, but passes DeviceSyncEvent's class instead
 * of HealthState to a1.e_2.n. It builds d_2 from the fragment's activity, q6.a_2.b(fragment) and
 * the fragment. requireActivity throws IllegalStateException if the fragment has no activity.
 */
package com.health.yanhe.home2

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass
import ob.DeviceSyncEvent
import s3.d_2
import s3.h_2

class FragmentViewModelDefault3(
    private val viewModelClass: KClass<*>,
    private val fragment: Fragment,
    private val viewModelClassInlined: KClass<*>,
) : Function1<h_2, Any?> {
    override fun invoke(stateFactory: h_2): Any? {
        val viewModelClass = viewModelClass.java
        val activity = fragment.requireActivity()
        val storeProducer = q6.a_2.b(fragment)
        val defaultExtras = d_2(activity, storeProducer, fragment)
        return a1.e_2.n(
            viewModelClassInlined,
            viewModelClass,
            DeviceSyncEvent::class.java,
            defaultExtras,
            stateFactory,
            16
        )
    }
}
