package y007bean

/**
 * The user as a Y007 watch takes it, one byte each in this order: sex (0 male), age, height cm, weight kg,
 * resting heart rate, step goal in thousands, distance unit, temperature unit, time format.
 */
data class UserInfoBean(
    val sex: Int,
    val age: Int,
    val height: Int,
    val weight: Int,
    val heartRate: Int,
    val stepGoal: Int,
    val distanceUnit: Int,
    val temperatureUnit: Int,
    val timeFormat: Int
) {
    fun toBytes(): ByteArray =
        intArrayOf(sex, age, height, weight, heartRate, stepGoal, distanceUnit, temperatureUnit, timeFormat)
            .map { it.toByte() }.toByteArray()
}
