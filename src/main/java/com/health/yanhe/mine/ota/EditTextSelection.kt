/*
 * Keeps an EditText from starting text selection, either by a long press or by the selection
 * action mode. A null receiver returns at once, and an exception thrown while the listeners are
 * set is printed, not rethrown.
 */
package com.health.yanhe.mine.ota

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText

fun EditText?.disableLongClickAndSelection() {
    try {
        if (this == null) {
            return
        }
        setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                // Returning true consumes the long press, so the default selection handling never
                // starts.
                return true
            }
        })
        // Set after the listener, because setOnLongClickListener makes the view long-clickable
        // again.
        isLongClickable = false
        customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                // Returning false stops the text-selection action mode from being created.
                return false
            }

            // Returning false here and below means no menu item is prepared or handled.
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
