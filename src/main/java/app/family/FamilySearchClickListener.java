/*
 * Search-button listener for the family search screen: it runs the activity's search with the
 * typed text, or shows a hint toast when the field is empty.
 */
package app.family;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import util2.ToastUtil;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.FamilySearchActivity;

public final class FamilySearchClickListener implements View.OnClickListener {
    public final FamilySearchActivity activity;

    @Override
    public final void onClick(View view) {
        FamilySearchActivity activity = this.activity;
        EditText etSearch = activity.etSearch;
        // TextUtils.isEmpty does not trim, so text made only of spaces still starts a search.
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            activity.search(activity.etSearch.getText().toString());
        } else {
            ToastUtil.showResource(R.string.search_tip);
        }
    }

    public FamilySearchClickListener(FamilySearchActivity familySearchActivity) {
        this.activity = familySearchActivity;
    }
}
