/*
 * Contract for a chart layout: axis ticks, colored bands, labels, enable flag.
 */
package app.alnonia

interface AlnoNiaSpec {
    fun isEnabled(): Boolean
    fun getXValues(): Array<Int>
    fun getYValues(): Array<Int>
    fun getRects(): List<BpTypeCharData>
    fun getLabels(): List<BpTypeCharLevel>
    fun init()
}
