package com.health.yanhe.fragments.newui.controller

/** The kinds of card on the health tab. */
enum class HEALTH_TYPE {
    BP, BO, HR, HRV, SLEEP, STEP, SPORT, HEAT, WEIGHT, PRESSURE, BREATH
}
