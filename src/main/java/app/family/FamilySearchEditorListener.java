/*
 * Keyboard action listener for the family search field. It applies the same empty-text check as
 * the search button, but only to the IME search action.
 */
package app.family;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import util2.ToastUtil;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.FamilySearchActivity;

public final class FamilySearchEditorListener implements TextView.OnEditorActionListener {
    public final FamilySearchActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        FamilySearchActivity activity = this.activity;
        // Any other IME action, such as done or next, is ignored here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            EditText etSearch = activity.etSearch;
            if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                activity.search(activity.etSearch.getText().toString());
            } else {
                ToastUtil.showResource(R.string.search_tip);
            }
        }
        // Returning false, even after a search, reports the action as unhandled, so the TextView's
        // default handling still runs.
        return false;
    }

    public FamilySearchEditorListener(FamilySearchActivity familySearchActivity) {
        this.activity = familySearchActivity;
    }
}
