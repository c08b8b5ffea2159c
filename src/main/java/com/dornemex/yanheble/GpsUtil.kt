package com.dornemex.yanheble

import android.content.Context
import android.location.LocationManager

/**
 * Whether location (GPS) is switched on; BLE scans need it.
 */
object GpsUtil {
    fun isGpsOpen(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
