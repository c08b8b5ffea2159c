package event

import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo

/**
 * A one-argument call keeps refreshPromotion false, unlike the three-argument constructor.
 */
data class YheBindEvent(
    val watchInfo: WatchInfo,
    val hasNormal: Boolean = false,
    val hasGold:Boolean = false,
    val refreshPromotion:Boolean = false
) {
    /**
     * Kotlin picks this over the defaulted primary, so refreshPromotion becomes true.
     */
    constructor(watchInfo: WatchInfo,hasNormal: Boolean,hasGold: Boolean):this(watchInfo,hasNormal,hasGold,true)
}
