// Stand-in for MPAndroidChart (not served by any registry): the chart's description label, drawn when enabled.
package com.github.mikephil.charting.components

class Description {
    var isEnabled = true
    var text = ""
}
