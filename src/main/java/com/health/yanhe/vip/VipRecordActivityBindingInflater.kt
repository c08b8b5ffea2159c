package com.health.yanhe.vip

import android.view.LayoutInflater
import app.databinding.VipRecordActivityBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference of arity 1 that lets BaseActivity call VipRecordActivityBinding.inflate as a
 * (LayoutInflater) -> binding.
 */
internal object VipRecordActivityBindingInflater : FunctionReferenceImpl(
    1,
    VipRecordActivityBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/health/yanhenew/databinding/VipRecordActivityBinding;",
    0
), (LayoutInflater) -> VipRecordActivityBinding {
    override fun invoke(p0: LayoutInflater): VipRecordActivityBinding {
        // Inflates without a parent view.
        return VipRecordActivityBinding.inflate(p0)
    }
}
