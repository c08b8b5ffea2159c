package com.health.yanhe.report

import android.view.View

/** The "go to the questionnaire" button of a report: opens the questionnaire's start. */
internal val goNextClickAction: (View) -> Unit = { AskStartRouteActionAlt() }
