/*
 * Builds the scan screen's view binding by finding the activity's root view and binding
 * ScanBindingBase to it.
 */
package com.health.yanhe.search

import androidx.activity.ComponentActivity
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.databinding.ScanBindingBase

internal class SearchBindingFactory : (ComponentActivity) -> ScanBindingBase {

    override fun invoke(activity:ComponentActivity): ScanBindingBase {
        val view =  findRootView(activity)
        return ScanBindingBase.bind(view)
    }
}
