/*
 * Casts a non-null payload to DeviceSport and stores it via insertYheSport, using the id that
 * updateY007Data supplies.
 */
package com.health.yanhe.home2

import device.health.DeviceSport

internal suspend fun HomeHealthFragment2.onY007Event(
    data: Any?
) {
    data?.let {
        val deviceSport = it as DeviceSport
        updateY007Data { id ->
            insertYheSport(
                id = id,
                deviceSport = deviceSport
            )
        }
    }

}
