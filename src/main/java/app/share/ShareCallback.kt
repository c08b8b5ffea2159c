/*
 * Single-method callback that returns the share content binding together with the binding of the
 * chosen app.
 */
package app.share

import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding

interface ShareCallback {
    fun onResult(content: ShareContentBinding, app: ShareAppBinding2)
}
