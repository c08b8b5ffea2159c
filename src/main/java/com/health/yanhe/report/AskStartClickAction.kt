/*
 * Handles the start action on the ask screen by first checking the cached user profile. If birth
 * date, height or weight is unusable, it shows a blocking dialog and stops. Otherwise it opens
 * "/report/ask_detail", with hasBp taken from a server check when needCheck is true, or false with
 * no request.
 */
package com.health.yanhe.report

import app.api.ApiPaths
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.net.Get
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.CheckResp
import com.drake.net.utils.scopeNetLife
import app.dialog.AlertDialogBuilder
import app.helper.HealthViewModel2
import app.helper.NumberUtils
import report.CancelClickListener
import report.ReportSubmitClickListener

class AskStartClickAction(private val activity: HealthAskActivity) : () -> Unit {
    override fun invoke() {
        // When userLive has no value, the profile check is skipped and the flow goes straight on.
        HealthViewModel2.getInstance().userLive.value?.let {
            val birthday = it.birth
            val height = it.nheight
            val weight = it.nweight
            // Birth date, height or weight missing or invalid: ask the user before going on
            if (birthday.isNullOrEmpty() || height.isNullOrEmpty() || weight.isNullOrEmpty() || "0" == height || "0" == weight || !NumberUtils.matchesIntegerPattern(birthday)) {
                val create = AlertDialogBuilder(activity)
                create.reset()
                create.create()
                create.setTitle(activity.resources.getString(R.string.notifyTitle))
                create.setMessage(activity.resources.getString(R.string.FA0848))
                create.setNegativeButton(
                    activity.resources.getString(R.string.cancel),
                    CancelClickListener
                )
                create.setPositiveButton(
                    activity.resources.getString(R.string.FA0849),
                    ReportSubmitClickListener(activity, activity)
                )
                // Set as non-cancelable, so the dialog is closed through one of its two buttons.
                create.setNonCancelable()
                create.show()
                // Returning here keeps the detail screen from opening while the profile data is
                // incomplete.
                return
            }
        }
        if (activity.needCheck) {
            // The request runs in a scope tied to the activity's lifecycle.
            activity.scopeNetLife {
                // A null response leads to no navigation at all; otherwise hasBp mirrors the
                // response's check field.
                Get<CheckResp>(ApiPaths.reportDataCheck).await()?.let {
                    ARouter.getInstance()
                        .build("/report/ask_detail")
                        .withBoolean("hasBp", it.check)
                        .navigation()
                }
            }
        } else {
            ARouter.getInstance()
                .build("/report/ask_detail")
                .withBoolean("hasBp", false)
                .navigation()
        }

    }
}
