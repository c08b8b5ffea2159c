package settings

/**
 * The user profile the watch reports (0x74): the bytes of the app's profile frame; weightUnit sits where that
 * frame holds the temperature unit, so it is the unit the app stores.
 */
data class DeviceUser(
    val unit24Hour: Int, val age: Int, val height: Int, val weight: Int, val gender: Int,
    val sedentaryUnit: Int, val akmSet: Int, val mileageUnit: Int, val weightUnit: Int
) : TemperatureSetting(weightUnit)
