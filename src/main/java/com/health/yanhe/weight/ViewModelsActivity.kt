package com.health.yanhe.weight

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/** A view model of this activity's kind kept in the given store instead of the activity's own. */
inline fun <reified VM : ViewModel> ComponentActivity.viewModelsActivity(store: ViewModelStore): Lazy<VM> =
    lazy { ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[VM::class.java] }
