/*
 * Acts as one click listener class for several family screens. The int type chooses the action,
 * and target holds the object it acts on. Types 0 and 2 to 4 only dismiss a dialog or finish an
 * activity. Type 1 builds and shows an anchored tip popup under the clicked view.
 */
package com.health.yanhe.family;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import click.ViewClickHelper;
import app.databinding.LayoutPopTipIconSingleTextBinding;
import app.dialog.AlertDialogBuilder;
import display.DensityUtil;
import popup.AnchorPopupBuilder;

import com.health.yanhe.doctornew.R;

public final class FragmentClickListener implements View.OnClickListener {
   /**
    * Must match the class of target. For example, type 3 casts target to FamilyWarnListActivity,
    * so a wrong pairing fails with a ClassCastException on click.
    */
   public final int type;
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         AlertDialogBuilder alertDialog = (AlertDialogBuilder)this.target;
         alertDialog.dismiss();
         break;
      // Inflates the tip layout with no parent, so its root is attached only as the popup's
      // content view.
      case 1:
         FamilyHomeFragment homeFragment = (FamilyHomeFragment)this.target;
         Activity activity = homeFragment.getActivity();
         LayoutInflater inflater = activity.getLayoutInflater();
         LayoutPopTipIconSingleTextBinding binding = (LayoutPopTipIconSingleTextBinding)ViewDataBinding.k(inflater, R.layout.layout_pop_tip_icon_single_text, null);
         FragmentActivity fragmentActivity = homeFragment.getActivity();
         // Sizes are converted from dp on each click. The popup is 160 by 56 dp, with an 8 dp
         // corner radius and a 20 by 5 dp arrow.
         int width = DensityUtil.dp2px(homeFragment.getActivity(), 160);
         AnchorPopupBuilder tipPopup = new AnchorPopupBuilder(fragmentActivity, width, DensityUtil.dp2px(homeFragment.getActivity(), 56));
         tipPopup.direction = 1;
         tipPopup.contentView = binding.d_4;
         tipPopup.setRadius(DensityUtil.dp2px(homeFragment.getActivity(), 8));
         tipPopup.arrowWidth = DensityUtil.dp2px(homeFragment.getActivity(), 20);
         tipPopup.arrowHeight = DensityUtil.dp2px(homeFragment.getActivity(), 5);
         tipPopup.dimAmount = 0.6F;
         tipPopup.showArrow = true;
         tipPopup.dismissOnOutsideTouch = true;
         tipPopup.animStyle = 3;
         View root = binding.d_4;
         // Clicking the tip content calls back into the fragment with the popup, so the handler
         // can act on this same popup.
         ViewClickHelper.setOnClick(root, false, new FamilyHomeFragment$customTitleBar$2$1(homeFragment, tipPopup), 3);
         // The popup is anchored to the view that was clicked.
         tipPopup.show(view);
         break;
      case 2:
         FamilySearchActivity searchActivity = (FamilySearchActivity)this.target;
         searchActivity.finish();
         break;
      case 3:
         FamilyWarnListActivity warnListActivity = (FamilyWarnListActivity)this.target;
         warnListActivity.finish();
         break;
      // Every type other than 0 to 3 treats target as a MessageActivity.
      default:
         MessageActivity messageActivity = (MessageActivity)this.target;
         messageActivity.finish();
      }

   }

   public FragmentClickListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }
}
