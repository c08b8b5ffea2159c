package com.health.yanhe.home2

/**
 * 仅更新UI效果
 */
suspend fun HomeHealthDataViewModel.refreshHeartDataUI() = HomeHealthDataHelper.refreshHeart { list, lastRecord ->
    showLxHeartRate(list, lastRecord)
}
