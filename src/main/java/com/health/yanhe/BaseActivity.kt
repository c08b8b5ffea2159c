package com.health.yanhe

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 * Base of the app's older screens: an AppCompat activity whose Rx calls end with its lifecycle
 * (util2.LifecycleTransformers.bindActivity takes it).
 */
open class BaseActivity : RxAppCompatActivity()
