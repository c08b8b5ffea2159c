/*
 * Shows the search box's clear icon while the text is non-empty and hides it once the text is
 * empty.
 */
package app.family

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.health.yanhe.family.FamilySearchActivity

class SearchTextWatcher(private val activity: FamilySearchActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val ivSearchDel = activity.ivSearchDel
        // TextUtils.isEmpty treats null as empty, so a null sequence also hides the icon. Nothing
        // happens while ivSearchDel is null.
        if (ivSearchDel != null) ivSearchDel.setVisibility(if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE)
    }

    override fun afterTextChanged(s: Editable?) {

    }


}
