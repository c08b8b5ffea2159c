/*
 * Pairs a mutable value and cost with a fixed kind; only kind 1 gets a custom text form, and every
 * other kind keeps the default Object toString.
 */
package app.device.connect

open class CostRecord(val kind: Int) {
    var value: Int = 0
    var cost: Int = 0

    init {
        // Only kinds other than 1 start with preset values
        if (kind != 1) {
            value = 100
            cost = 101
        }
    }

    override fun toString(): String {
        // For kind 1 with value 5 and cost 7, this yields "type: 5, cost 7 m".
        return when (kind) {
            1 -> {
                val builder = StringBuilder()
                builder.append("type: ")
                builder.append(value)
                builder.append(", cost ")
                builder.append(cost)
                builder.append(" m")
                builder.toString()
            }
            else -> super.toString()
        }
    }
}
