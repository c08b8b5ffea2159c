// Stand-in for MPAndroidChart (not served by any registry): turns a slice value into its label.
package com.github.mikephil.charting.formatter

abstract class ValueFormatter {
    abstract fun getFormattedValue(value: Float): String
}
