/*
 * Declares a copy operation that returns another Chainable instance.
 */
package reflect.cache

interface Chainable {
    fun copy(): Chainable
}
