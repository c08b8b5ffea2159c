/*
 * Routes one click to one of three actions chosen by kind: dismissing an AlertDialogBuilder,
 * opening an anchored popup for a FamilyAuthFragment, or refreshing a FamilyHomeFragment. The
 * target is cast to the type that kind implies only when the click arrives, so a target of the
 * wrong type fails with ClassCastException then, not at construction.
 */
package com.health.yanhe.family;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import click.ViewClickHelper;
import app.databinding.PopSingleTextBinding;
import density.DensityUtil;
import app.dialog.AlertDialogBuilder;
import popup.AnchorPopupBuilder;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.newbase.BaseFragment;

public final class FamilyClickListener2 implements View.OnClickListener {
   /**
    * Selects the branch in onClick: 0 and 1 are handled explicitly, and every other value,
    * including negative ones, falls through to the refresh branch.
    */
   public final int kind;
   public final Object target;

   public FamilyClickListener2(Object obj, int i) {
      this.kind = i;
      this.target = obj;
   }

   @Override
   public final void onClick(View view) {
      int i = this.kind;
      Object obj = this.target;
      switch (i) {
         case 0:
            AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) obj;
            alertDialogBuilder.dismiss();
            return;
         case 1:
            FamilyAuthFragment familyAuthFragment = (FamilyAuthFragment) obj;
            Activity activity = familyAuthFragment.getActivity();
            // The popup content is inflated fresh on each click, so every click builds a new
            // popup.
            PopSingleTextBinding inflate = PopSingleTextBinding.inflate(activity.getLayoutInflater());
            TextView textView = inflate.textView;
            int i2 = familyAuthFragment.authStatus;
            // authStatus 1 shows the unfollow string, 2 shows the unauth string, and any other
            // value, for example 0, leaves the label empty.
            textView.setText(i2 != 1 ? i2 != 2 ? "" : familyAuthFragment.getString(R.string.unauth) : familyAuthFragment.getString(R.string.unfollow));
            FragmentActivity fragmentActivity = familyAuthFragment.getActivity();
            // The popup is 120 by 56 dp, converted to pixels for the current screen density before
            // the builder is created; offset and margins below are converted the same way.
            int dp = DensityUtil.dp(familyAuthFragment.getActivity(), 120);
            int dp2 = DensityUtil.dp(familyAuthFragment.getActivity(), 56);
            AnchorPopupBuilder anchorPopupBuilder = new AnchorPopupBuilder(fragmentActivity, dp, dp2);
            anchorPopupBuilder.position = 1;
            anchorPopupBuilder.anchor = inflate.d_4;
            anchorPopupBuilder.setOffset(DensityUtil.dp(familyAuthFragment.getActivity(), 8));
            anchorPopupBuilder.marginStart = DensityUtil.dp(familyAuthFragment.getActivity(), 20);
            anchorPopupBuilder.marginEnd = DensityUtil.dp(familyAuthFragment.getActivity(), 5);
            anchorPopupBuilder.dimAmount = 0.6f;
            anchorPopupBuilder.outsideTouchable = true;
            anchorPopupBuilder.focusable = true;
            anchorPopupBuilder.animStyle = 3;
            // show receives the clicked view, while the anchor field was set to the inflated
            // layout's view.
            anchorPopupBuilder.show(view);
            View root = inflate.d_4;
            // The click handler is registered after show and is built from both the fragment and
            // the builder that is now showing.
            ViewClickHelper.click$default(root, false, new FamilyAuthFragment$customTitleBar$1$1(familyAuthFragment, anchorPopupBuilder), 3);
            return;
         default:
            // Any kind other than 0 or 1 ends here, so its target must be a FamilyHomeFragment.
            BaseFragment familyHomeFragment = (FamilyHomeFragment) obj;
            familyHomeFragment.refresh();
            return;
      }
   }
}
