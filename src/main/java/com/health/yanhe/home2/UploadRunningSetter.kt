/*
 * Stores each received flag into the fragment's uploadRunning holder.
 */
package com.health.yanhe.home2

internal class UploadRunningSetter(
    private val fragment: HomeHealthFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.uploadRunning.set(it)
    }
}
