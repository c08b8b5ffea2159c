package com.health.yanhenew.databinding

import android.widget.EditText

/** Sets a field's text only when it differs, so typing is not interrupted by a rebind. */
internal fun setTextKeepingCursor(editText: EditText, text: String?) {
    if (editText.text.toString() != (text ?: "")) {
        editText.setText(text)
        editText.setSelection(editText.text.length)
    }
}
