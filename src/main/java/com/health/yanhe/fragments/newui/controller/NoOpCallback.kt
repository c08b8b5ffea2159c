/*
 * Guide callback whose start and end hooks both do nothing.
 */
package com.health.yanhe.fragments.newui.controller

import callback.GuideCallback

class NoOpCallback : GuideCallback {
    override fun onStart() = Unit
    override fun onEnd() = Unit
}
