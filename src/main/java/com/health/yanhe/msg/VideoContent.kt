package com.health.yanhe.msg

/** The settings the message guide shows a video for, in the guide's order. */
enum class VideoContent {
    autoRestart,
    backgournd,
    blankPass,
    memoery,
    taskLock
}
