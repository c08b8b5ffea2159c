package dialconfig

import dialstyle.CustomDialParam

/** A dial to make on the watch: its look, whether it is a custom one, its picture size (w, h) and pictures. */
class CustomDialConfig(val param: CustomDialParam) {
    var custom = false
    val size = IntArray(2)
    val paths = ArrayList<String>()
}
