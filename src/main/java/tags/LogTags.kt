package tags

/** Log tags shared by several classes. */
object LogTags {
    const val DEFAULT = "yhe"
}
