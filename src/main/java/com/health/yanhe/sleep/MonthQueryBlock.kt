/*
 * Fills the JSON body of a month query with the user id, the name and the month time, and adds
 * series only when it is not -1.
 */
package com.health.yanhe.sleep

import com.drake.net.request.BodyRequest

class MonthQueryBlock(
    private val series: Int,
    private val userId: Long,
    private val name: String,
    private val dayTime: Long,
) : (BodyRequest) -> Unit {

    override fun invoke(post: BodyRequest) {
        // For example, series 0 sends four fields and series -1 sends three.
        when (series) {
            -1 -> {
                post.json("userId" to userId, "name" to name, "monthTime" to dayTime)
            }

            else -> {
                post.json("userId" to userId, "name" to name, "monthTime" to dayTime, "series" to series)
            }
        }

    }
}
