/*
 * Wraps HealthFragmentBinding.inflate, returning the health fragment's view binding built from the
 * inflater, optional parent and attach flag.
 */
package com.health.yanhe.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.health.yanhenew.databinding.HealthFragmentBinding

internal object Inflater {
    fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) : HealthFragmentBinding {
        return HealthFragmentBinding.inflate(inflater, container, attachToParent)
    }
}
