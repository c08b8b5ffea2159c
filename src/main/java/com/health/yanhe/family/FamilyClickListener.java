package com.health.yanhe.family;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.databinding.PopSingleTextBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.request.RemarkRequest;

import app.net.ApiClient;
import app.helper.DensityUtils;
import click.ViewClickHelper;
import app.family.RemarkSaveObserver;
import popup.AnchorPopupBuilder;
import util2.LifecycleTransformers;
import util2.ToastUtil;

// kind 0 shows the title bar popup of the mine fragment, kind 1 starts a search, any other kind saves a remark.
public final class FamilyClickListener implements View.OnClickListener {

    public final int kind;

    /**
     * Must be a FamilyMineFragment for kind 0, a FamilySearchActivity for kind 1 and a
     * RemarkEditActivity otherwise.
     */
    public final Object target;

    public FamilyClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Fragment familyMineFragment = (FamilyMineFragment) this.target;
                // The fragment must be attached, because getActivity() is called several times
                // below and each result is used directly.
                Activity activity = familyMineFragment.getActivity();
                PopSingleTextBinding inflate = PopSingleTextBinding.inflate(activity.getLayoutInflater());
                inflate.textView.setText(familyMineFragment.getString(R.string.FA0060));
                FragmentActivity activity1 = familyMineFragment.getActivity();
                // The popup is 120 by 56 dp, which is 360 by 168 px at density 3. The corner
                // radius and offsets are also given in dp.
                int width = DensityUtils.dp2px(familyMineFragment.getActivity(), 120);
                int height = DensityUtils.dp2px(familyMineFragment.getActivity(), 56);
                AnchorPopupBuilder popup = new AnchorPopupBuilder(activity1, width, height);
                popup.direction = 1;
                popup.contentView = inflate.getRoot();
                popup.radius = DensityUtils.dp2px(familyMineFragment.getActivity(), 8);
                popup.offsetX = DensityUtils.dp2px(familyMineFragment.getActivity(), 20);
                popup.offsetY = DensityUtils.dp2px(familyMineFragment.getActivity(), 5);
                popup.dimAmount = 0.6F;
                popup.outsideTouchable = true;
                popup.gravity = 3;
                TextView textView = inflate.textView;
                // The text click receives the popup so its handler can act on it. The popup is
                // shown only after every option is set.
                ViewClickHelper.onClick(textView, false, new FamilyMineFragment$customTitleBar$1$1(popup), 3);
                popup.show(view);
                return;
            case 1:
                FamilySearchActivity familySearchActivity = (FamilySearchActivity) this.target;
                EditText editText = familySearchActivity.etSearch;
                // An empty field shows a hint toast instead of searching. Whitespace alone is not
                // empty, so "  " is searched as is.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    EditText editText2 = familySearchActivity.etSearch;
                    familySearchActivity.search(editText2.getText().toString());
                    return;
                }
                ToastUtil.showResource(R.string.search_tip);
                return;
            default:
                RemarkEditActivity remarkEditActivity = (RemarkEditActivity) this.target;
                int userId = remarkEditActivity.userId;
                // The remark is sent unchecked, so an empty field sends an empty remark. The
                // response goes to RemarkSaveObserver for this activity.
                String obj = remarkEditActivity.binding.etRemark.getText().toString();
                RemarkRequest remarkRequest = new RemarkRequest(userId, obj);
                ApiClient.getApi().updateFamilyRemarks(remarkRequest).compose(LifecycleTransformers.bindActivity(remarkEditActivity, true)).subscribe(new RemarkSaveObserver(remarkEditActivity));
                return;
        }
    }
}
