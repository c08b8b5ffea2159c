/*
 * Base QMUI activity that inflates its layout through data binding and exposes it as a typed
 * binding. onCreate fixes the order: setContentView sets the binding before initView and loadData
 * run, so both can use it.
 */
package com.health.yanhe.newbase

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.airbnb.mvrx.MavericksView
import com.qmuiteam.qmui.arch.QMUIActivity

abstract class BaseStateActivity<VDB : ViewDataBinding> : QMUIActivity(),
        MavericksView {
    private val TAG by lazy { "yhe_".plus(javaClass.simpleName) }
    protected lateinit var binding: VDB

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        loadData()
    }

    // Always inflates the layout from getLayoutId(), ignoring the passed id
    final override fun setContentView(layout: Int) {
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater, getLayoutId(), null, false
        )
        // This cast is unchecked, so VDB must match the binding class generated for getLayoutId();
        // otherwise a ClassCastException arises where binding is used.
        binding = dataBinding as VDB
        super.setContentView(dataBinding.root)
    }


    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initView()
    abstract fun loadData()
    final override fun invalidate() {
    }
}
