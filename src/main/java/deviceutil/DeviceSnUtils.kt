package deviceutil

import app.util3.CommonUtils

object DeviceSnUtils {
    /** Y007-family serial numbers (Y007, M700, S700 prefixes); a null sn is none of them. */
    @JvmStatic
    fun isY007(sn: String?): Boolean = sn != null && CommonUtils.isSpecialModel(sn)
}
