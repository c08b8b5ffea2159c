/*
 * Lazily creates one shared single-thread executor, so tasks submitted to it run one at a time, in
 * submission order.
 */
package com.health.yanhe.feedback.preview.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

val workThreadPool: ExecutorService by lazy {
    Executors.newSingleThreadExecutor()!!
}
