package session

/** The session's numeric user id; -1 once the user is signed out (MessageTipExt on a dead token). */
object User {
    @JvmField
    var currentUid: Int = -1
}
