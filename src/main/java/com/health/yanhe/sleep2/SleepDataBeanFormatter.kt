/*
 * Formats a value by casting it to SleepDataBean and returning toString(); null or other types
 * make the cast throw.
 */
package com.health.yanhe.sleep2

import com.health.yanhe.fragments.DataBean.SleepDataBean

object SleepDataBeanFormatter : (Any?) -> String {

    override fun invoke(it: Any?): String {
        it as SleepDataBean

        return it.toString()
    }

}
