package model

/**
 * One VIP plan card on the order screen (/vip/buy): the plan's id (1 health VIP, 2 gold VIP, also its
 * type), name, price and price text, the key the cards sort by, and whether the card is selected and
 * held free (a free card is claimed instead of bought).
 */
data class SortItem(
    val id: Int,
    val name: String?,
    val price: Float,
    val priceText: String?,
    val key: Int,
    val selected: Boolean = false,
    val isFree: Boolean = false
) {
    @JvmField val type: Int = id
    @JvmField val claimed: Boolean = isFree
    @JvmField val amount: String? = priceText

    companion object {
        @JvmStatic
        fun withSelected(item: SortItem, selected: Boolean) = item.copy(selected = selected)
    }
}
