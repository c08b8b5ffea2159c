/*
 * Wraps a medusalib TransactionType in a data class, with ready instances for attach/detach and
 * show/hide.
 */
package app.navigator

import com.trendyol.medusalib.navigator.transaction.TransactionType

data class NavigatorTransaction(private val transactionType: TransactionType) {
    companion object {
        val ATTACH_DETACH = NavigatorTransaction(TransactionType.ATTACH_DETACH)
        val SHOW_HIDE = NavigatorTransaction(TransactionType.SHOW_HIDE)
    }
}
