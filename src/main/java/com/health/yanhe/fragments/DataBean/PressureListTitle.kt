package com.health.yanhe.fragments.DataBean

/** The heading row over a list of pressure readings: the names of its three columns. */
data class PressureListTitle(val value: String, val result: String, val time: String)
