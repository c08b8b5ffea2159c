/*
 * Immutable record pairing a sport data type with its value and display resources.
 */
package dc

import com.health.yanhe.sport.SportDataType

data class SportItem(
    val type: SportDataType,
    val value: Int,
    val icon: Int,
    val title: Int,
    val valueText: String
)
