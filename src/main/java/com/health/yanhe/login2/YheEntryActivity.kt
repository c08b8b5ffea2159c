/*
 * Handles incoming deep links. A VIEW intent with scheme "yanhe" and a path containing "auth"
 * posts a ThirdBindEvent of type 2 on the default EventBus, carrying the id and username query
 * values. Every other intent is ignored, and the activity finishes in all cases, so it never shows
 * a screen of its own.
 */
package com.health.yanhe.login2

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import event.ThirdBindEvent
import logging.Logger3 as Logger

/**
 * Entry point for "yanhe" deep links: an auth link posts a [ThirdBindEvent]
 * with the "id" and "username" query parameters, then the activity closes.
 */
class YheEntryActivity : FragmentActivity() {
    @JvmField
    val logTag = "yhe_YheEntryActivity"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.data
        Logger.tag(logTag).log("data----------- $data")
        if (Intent.ACTION_VIEW == intent.action) {
            val uri = intent.data
            Logger.tag(logTag).log("data-----path------ ${uri?.path}")
            if ("yanhe" == uri?.scheme) {
                // The path check uses contains, so any path with "auth" anywhere in it matches.
                if (uri != null && uri.path?.contains("auth") == true) {
                    // A missing query parameter becomes an empty string, so the event is posted
                    // even without id or username.
                    val openId = uri.getQueryParameter("id").orEmpty()
                    val nickName = uri.getQueryParameter("username").orEmpty()
                    org.greenrobot.eventbus.EventBus.getDefault().post(
                        ThirdBindEvent(2, insCode = openId, insName = nickName)
                    )
                }
            }
        }
        // finish runs whether or not the link matched.
        finish()
    }
}
