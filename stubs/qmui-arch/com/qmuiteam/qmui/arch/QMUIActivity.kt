/*
 * Stand-in for QMUI's arch module (com.qmuiteam:qmui serves only the widgets, not arch): the
 * activity base class the app's screens extend, with only the members the app calls. It is a plain
 * AppCompatActivity.
 */
package com.qmuiteam.qmui.arch

import androidx.appcompat.app.AppCompatActivity

open class QMUIActivity : AppCompatActivity() {

    /** A yes/no switch the app's base activities answer; this stand-in reads it nowhere. */
    protected open fun P(): Boolean = false
}
