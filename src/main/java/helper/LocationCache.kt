package helper

import android.location.Location

/** The most accurate location fix found so far in this run. */
object LocationCache {
    const val tag = "yhe_LocationCache"

    var lastLocation: Location? = null
}
