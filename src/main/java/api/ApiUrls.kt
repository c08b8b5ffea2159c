package api

import app.api.ApiPaths

/** Paths of the unread counts the main screen asks for when it starts. */
object ApiUrls {
    /** The user's latest unread health report. */
    const val unreadReportUrl = ApiPaths.reportUnread

    /** Replies to this phone's feedback not read yet, by the app's install uuid. */
    const val unreadFeedbackUrl = "yhe/feedback/unread/count"
}
