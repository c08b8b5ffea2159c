// Stand-in for MPAndroidChart (not served by any registry): one slice's value.
package com.github.mikephil.charting.data

class PieEntry(val value: Float)
