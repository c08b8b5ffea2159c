/*
 * Supplies the binding factory that VipRecordActivity passes to BaseActivity's constructor.
 */
package com.health.yanhe.vip

import android.view.LayoutInflater
import app.databinding.VipRecordActivityBinding

/**
 * Lets BaseActivity call VipRecordActivityBinding.inflate as a (LayoutInflater) -> binding.
 */
internal object VipRecordActivityBindingInflater : (LayoutInflater) -> VipRecordActivityBinding {
    override fun invoke(inflater: LayoutInflater): VipRecordActivityBinding {
        return VipRecordActivityBinding.inflate(inflater)
    }
}
