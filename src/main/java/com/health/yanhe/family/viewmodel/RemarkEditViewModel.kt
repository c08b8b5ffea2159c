package com.health.yanhe.family.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

/** The remark being edited for a followed member, bound two-way to the remark field. */
class RemarkEditViewModel : ViewModel() {
    @JvmField
    val remark = ObservableField("")
}
