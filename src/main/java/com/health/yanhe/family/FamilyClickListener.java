/*
 * Handles a click on one of two screens, chosen by kind. Kind 1 reads the search box of a
 * FamilySearchActivity and either runs a search or shows a hint. Any other kind sends the remark
 * field of a RemarkEditActivity to the server. The target is held as Object and cast on every
 * click, so kind and target type must match when the listener is made.
 */
package com.health.yanhe.family;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.request.RemarkRequest;

import app.net.ApiClient;
import app.family.RemarkSaveObserver;
import util2.LifecycleTransformers;
import util2.ToastUtil;

// kind 1 starts a search, any other kind saves a remark.
public final class FamilyClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. Only 1 is tested, so 0, 2 or any other value takes the remark path.
     */
    public final int kind;

    /**
     * Must be a FamilySearchActivity for kind 1 and a RemarkEditActivity otherwise.
     */
    public final Object target;

    public FamilyClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                FamilySearchActivity familySearchActivity = (FamilySearchActivity) this.target;
                EditText editText = familySearchActivity.etSearch;
                // An empty box shows the search_tip toast instead of searching. Whitespace-only
                // text is not empty by this test, so it is searched.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    familySearchActivity.search(familySearchActivity.etSearch.getText().toString());
                    return;
                }
                ToastUtil.showResource(R.string.search_tip);
                return;
            default:
                RemarkEditActivity remarkEditActivity = (RemarkEditActivity) this.target;
                int userId = remarkEditActivity.userId;
                // The remark text is sent without a check, so an empty field sends an empty
                // remark.
                String remark = remarkEditActivity.binding.etRemark.getText().toString();
                RemarkRequest remarkRequest = new RemarkRequest(userId, remark);
                // The call is composed with a lifecycle transformer bound to the activity before
                // subscribing, and the result goes to a RemarkSaveObserver holding that activity.
                ApiClient.getApi().updateFamilyRemarks(remarkRequest).compose(LifecycleTransformers.bindActivity(remarkEditActivity, true)).subscribe(new RemarkSaveObserver(remarkEditActivity));
                return;
        }
    }
}
