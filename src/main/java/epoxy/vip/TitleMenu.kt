/*
 * Bundles a menu title, an integer icon and a no-argument action.
 */
package epoxy.vip

data class TitleMenu(val title: String, val icon: Int, val action: () -> Unit)
