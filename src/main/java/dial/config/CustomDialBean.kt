/*
 * Holds a dial style plus mutable sizes, positions, items and an enabled flag. Equality and
 * hashCode use only style, so two beans with the same style are equal whatever else they hold.
 */
package dial.config

import dialstyle.DialStyle

class CustomDialBean(val style: DialStyle) {
    var sizes = IntArray(2)

    val positions = IntArray(2)

    val items = ArrayList<Any>()

    var isEnabled = false

    override fun toString(): String {
        return "CustomDialBean(style=$style)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomDialBean) return false
        if (style != other.style) return false
        return true
    }

    override fun hashCode(): Int {
        var result = style.hashCode()
        return result
    }
}
