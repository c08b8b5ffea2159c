/*
 * Immutable pair of float x and y values with data-class equality and copy.
 */
package com.health.yanhe.fragments.DataBean

data class HrvEntry(val x: Float, val y: Float)
