package com.health.yanhe.healthedit.controller

/**
 * One card of the health home page: its id (the number kept in the show and hide strings), title
 * and icon resources, sort position, whether it is new, its row type (1 shown, 0 hidden, below 0 a
 * title or split row), whether the device supports it, the settings version and whether it is drawn.
 */
data class HealthSettingItem(
    val id: Int,
    val title: Int = 0,
    val icon: Int = 0,
    val sort: Int = 0,
    val isNew: Boolean = false,
    val type: Int = 0,
    val isSupport: Boolean = true,
    val versionState: Int = 1,
    val show: Boolean = true,
)
