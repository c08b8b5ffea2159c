package com.health.yanhe.home2

import com.health.yanhe.module.response.WeightInfo
import dn.b0_2

class WeightTsComparator : Comparator<WeightInfo> {
    override fun compare(weightInfo: WeightInfo, weightInfo2: WeightInfo): Int {
        // The arguments are swapped; the loader treats element 0 of the sorted list as latest.
        return b0_2.i(weightInfo2.ts, weightInfo.ts)
    }
}
