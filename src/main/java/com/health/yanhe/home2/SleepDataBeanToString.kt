/*
 * Exposes SleepDataBean's toString as a Function1 value that can be passed as a converter.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.SleepDataBean

internal object SleepDataBeanToString : Function1<SleepDataBean, String> {
    override fun invoke(it: SleepDataBean): String = it.toString()
}
