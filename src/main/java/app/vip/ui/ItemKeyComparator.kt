/*
 * Orders SortItem values by key with compareValues, so null keys come first.
 */
package app.vip.ui

import model.SortItem
import java.util.Comparator

class ItemKeyComparator : Comparator<SortItem> {
    override fun compare(lhs: SortItem, rhs: SortItem): Int {
        return compareValues(lhs.key, rhs.key)
    }
}
