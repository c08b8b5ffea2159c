/*
 * Orders weight records by ts descending; compareValues gets swapped arguments, putting newest
 * first.
 */
package com.health.yanhe.home2

import com.health.yanhe.module.response.WeightInfo


class WeightTsComparator : Comparator<WeightInfo> {
    override fun compare(weightInfo: WeightInfo, weightInfo2: WeightInfo): Int {
        return compareValues(weightInfo2.ts, weightInfo.ts)
    }
}
