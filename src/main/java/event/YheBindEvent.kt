package event

import com.health.yanhe.room.database.YheDeviceInfo

/**
 * A device bound on the server: which free VIP cards came with it (hasNormal: health VIP,
 * hasGold: gold VIP). A one-argument call keeps refreshPromotion false, unlike the
 * three-argument constructor.
 */
data class YheBindEvent(
    val device: YheDeviceInfo,
    val hasNormal: Boolean = false,
    val hasGold:Boolean = false,
    val refreshPromotion:Boolean = false,
    val isBindOK: Boolean = false
) {
    /**
     * Kotlin picks this over the defaulted primary, so refreshPromotion becomes true.
     */
    constructor(device: YheDeviceInfo,hasNormal: Boolean,hasGold: Boolean):this(device,hasNormal,hasGold,true)

    val isVip: Boolean get() = hasNormal

    val isGoldVip: Boolean get() = hasGold
}
