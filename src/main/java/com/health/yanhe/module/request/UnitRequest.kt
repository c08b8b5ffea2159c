package com.health.yanhe.module.request

/**
 * The unit system of the profile.
 */
class UnitRequest {
    var unit: Int = 0
}
