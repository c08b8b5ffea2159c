/*
 * Wraps a HomeHealthFragment as a function value that passes each breath value and its list to the
 * fragment's dataViewModel.updateBreath.
 */
package com.health.yanhe.home2

import model.LastBreath

class BreathUpdateCallback(private val fragment: HomeHealthFragment) : (LastBreath, MutableList<out Any>) -> Unit {
    override fun invoke(last: LastBreath, vBreathBeans: MutableList<out Any>) {
        // 在回调中使用外部类 HomeHealthFragment 的属性和方法
        fragment.dataViewModel.updateBreath(last, vBreathBeans)
    }
}
