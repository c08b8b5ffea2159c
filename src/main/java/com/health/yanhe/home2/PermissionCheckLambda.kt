package com.health.yanhe.home2

// Tells the permission check whether the fragment is no longer usable
internal class PermissionCheckLambda(
    private val fragment: HomeHealthFragment2
) : () -> Boolean {
    /**
     * True if the fragment has no context or view, or is being removed.
     */
    override fun invoke(): Boolean = fragment.context == null || fragment.view == null || fragment.isRemoving
}
