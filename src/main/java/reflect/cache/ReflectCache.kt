/*
 * Keeps a shared holder with all three methods null, plus a mutable current holder that starts as
 * null.
 */
package reflect.cache

import java.lang.reflect.Method

object ReflectCache {
    class MethodHolder(val getter: Method?,val setter: Method?,val deleter: Method?)
    val empty = MethodHolder(null,null,null)
    var current: MethodHolder? = null
}
