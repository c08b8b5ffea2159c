package com.health.yanhe.home2

import com.health.yanhe.healthedit.HealthSettingViewModel

/**
 * Reads the current health settings and hands them to updatePositionSetting.
 */
internal suspend fun HomeHealthFragment2.userInfoSetting(){
    dataViewModel.updatePositionSetting(HealthSettingViewModel.getHealthSettings())
}
