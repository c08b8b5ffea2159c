package com.health.yanhe.bpmanger.control

/** A planned measurement of the day: done, still open, or no plan for the day. */
enum class BPTaskState { FINISH, UNFINISH, NOPLAN }
