/*
 * Declares one method, getLabel, which returns a label string or null.
 */
package login.watcher

interface TextProvider {
    fun getLabel(): String?
}
