package app.vip.ui

import com.health.yanhe.module.response.VipCardAndFree
import com.health.yanhe.vip.VipOrderActivity
import io.reactivex.functions.Consumer

/**
 * The order screen's plans and free cards, loaded together: a free card of a plan (vipId 1 health,
 * 2 gold) makes that card one to claim instead of buy; the cards are shown in key order. With
 * [resetToFirst] the first card is selected, else the level already chosen stays.
 */
class VipCardObserver(private val activity: VipOrderActivity, private val resetToFirst: Boolean) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val result = value as VipCardAndFree
        val freeIds = result.freeCards.map { it.vipId }
        activity.hasNormal = activity.hasNormal || 1 in freeIds
        activity.hasGold = activity.hasGold || 2 in freeIds
        val cards = result.cards.map { it.copy(isFree = it.id in freeIds) }.sortedWith(ItemKeyComparator())
        activity.controller.setData(cards)
        val level = if (resetToFirst) 1 else activity.selectedLevel
        activity.viewBinding.rvVipCards.scrollToPosition(level - 1)
        activity.updateLevelView(level)
        activity.selectedLevel = level
        activity.viewBinding.stateLayout.showContent()
    }
}
