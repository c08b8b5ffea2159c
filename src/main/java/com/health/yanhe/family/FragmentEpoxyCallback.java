/*
 * Binds the family screens' Epoxy item views when they are bound, with the type choosing the
 * screen. Type 0 fills the add-member selector: each family role card shows its marks when it
 * matches the model's current selection, and each card gets a click handler. Type 1 fills the
 * authorization card from the fragment's authType and followUserInfo: button state and text,
 * display name, and avatar. Any other type wires the retry button of the home screen's error
 * layout. Each branch reads views through the holder's d_4 view, so the bound model must use a
 * DataBindingHolder.
 */
package com.health.yanhe.family;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import click.ViewClickHelper;
import app.family.ImageUrlCacheKey;
import app.epoxy.models.FamilyAddFragmentSelectBindingModel;
import app.epoxy.models.FamilyStateErrorLayoutBindingModel;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.viewmodel.FAMILY_TYPE;
import com.health.yanhe.net.api.respond.FollowUserInfok;
import com.health.yanhe.newbase.BaseFragment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentEpoxyCallback implements OnModelBoundListener {
   /**
    * Must match the fragment's class: 0 for FamilyAddFragment, 1 for FamilyAuthFragment, anything
    * else for FamilyHomeFragment.
    */
   public final int type;
   /**
    * Kept as the base type and cast in each branch to the fragment that owns the handlers.
    */
   public final BaseFragment fragment;

   @Override
   public final void onModelBound(EpoxyModel model, Object view, int position) {
      switch(this.type) {
      case 0: {
         FamilyAddFragment addFragment = (FamilyAddFragment)this.fragment;
         FamilyAddFragmentSelectBindingModel selectModel = (FamilyAddFragmentSelectBindingModel)model;
         DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder)view;
         // Each role card has a clickable container and two marker views. Both markers are shown
         // only when the model's selection equals that role.
         ConstraintLayout clGrandMother = (ConstraintLayout)holder.getDataBinding().d_4.findViewById(R.id.cl_g_mother);
         View grandMotherMark = holder.getDataBinding().d_4.findViewById(R.id.v_g_mother);
         View grandMotherBorder = holder.getDataBinding().d_4.findViewById(R.id.v_b_g_mother);
         int visibility;
         // The values 0 and 8 are View.VISIBLE and View.GONE. For example, a selection of MOTHER
         // shows v_mother and v_b_mother and hides the markers of the other five roles.
         if (selectModel.item.getSelect() == FAMILY_TYPE.G_MOTHER) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         grandMotherBorder.setVisibility(visibility);
         if (selectModel.item.getSelect() == FAMILY_TYPE.G_MOTHER) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         grandMotherMark.setVisibility(visibility);
         // A handler is reattached on each bind, so a recycled view always gets handlers built for
         // the current fragment.
         ViewClickHelper.setOnClick(clGrandMother, false, new FamilyAddFragment$epoxyController$1$2$1$1(addFragment), 3);
         ConstraintLayout clGrandFather = (ConstraintLayout)holder.getDataBinding().d_4.findViewById(R.id.cl_g_father);
         View mark = holder.getDataBinding().d_4.findViewById(R.id.v_g_father);
         if (selectModel.item.getSelect() == FAMILY_TYPE.G_FATHER) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         mark.setVisibility(visibility);
         mark = holder.getDataBinding().d_4.findViewById(R.id.v_b_g_father);
         if (selectModel.item.getSelect() == FAMILY_TYPE.G_FATHER) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         mark.setVisibility(visibility);
         ViewClickHelper.setOnClick(clGrandFather, false, new FamilyAddFragment$epoxyController$1$2$1$2(addFragment), 3);
         ConstraintLayout clMother = (ConstraintLayout)holder.getDataBinding().d_4.findViewById(R.id.cl_mother);
         mark = holder.getDataBinding().d_4.findViewById(R.id.v_mother);
         if (selectModel.item.getSelect() == FAMILY_TYPE.MOTHER) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         mark.setVisibility(visibility);
         mark = holder.getDataBinding().d_4.findViewById(R.id.v_b_mother);
         if (selectModel.item.getSelect() == FAMILY_TYPE.MOTHER) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         mark.setVisibility(visibility);
         ViewClickHelper.setOnClick(clMother, false, new FamilyAddFragment$epoxyController$1$2$1$3(addFragment), 3);
         ConstraintLayout clFather = (ConstraintLayout)holder.getDataBinding().d_4.findViewById(R.id.cl_father);
         mark = holder.getDataBinding().d_4.findViewById(R.id.v_father);
         if (selectModel.item.getSelect() == FAMILY_TYPE.FATHER) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         mark.setVisibility(visibility);
         mark = holder.getDataBinding().d_4.findViewById(R.id.v_b_father);
         if (selectModel.item.getSelect() == FAMILY_TYPE.FATHER) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         mark.setVisibility(visibility);
         ViewClickHelper.setOnClick(clFather, false, new FamilyAddFragment$epoxyController$1$2$1$4(addFragment), 3);
         ConstraintLayout clPartner = (ConstraintLayout)holder.getDataBinding().d_4.findViewById(R.id.cl_partner);
         mark = holder.getDataBinding().d_4.findViewById(R.id.v_partner);
         if (selectModel.item.getSelect() == FAMILY_TYPE.PARTNER) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         mark.setVisibility(visibility);
         mark = holder.getDataBinding().d_4.findViewById(R.id.v_b_partner);
         if (selectModel.item.getSelect() == FAMILY_TYPE.PARTNER) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         mark.setVisibility(visibility);
         ViewClickHelper.setOnClick(clPartner, false, new FamilyAddFragment$epoxyController$1$2$1$5(addFragment), 3);
         ConstraintLayout clCustom = (ConstraintLayout)holder.getDataBinding().d_4.findViewById(R.id.cl_custom);
         mark = holder.getDataBinding().d_4.findViewById(R.id.v_custom);
         if (selectModel.item.getSelect() == FAMILY_TYPE.CUSTOM) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         mark.setVisibility(visibility);
         mark = holder.getDataBinding().d_4.findViewById(R.id.v_b_custom);
         if (selectModel.item.getSelect() == FAMILY_TYPE.CUSTOM) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         mark.setVisibility(visibility);
         // Only the custom role's handler also gets the holder and model, unlike the five fixed
         // roles, which get just the fragment.
         ViewClickHelper.setOnClick(clCustom, false, new FamilyAddFragment$epoxyController$1$2$1$6(holder, selectModel, addFragment), 3);
         View addButton = holder.getDataBinding().d_4.findViewById(R.id.btn_add);
         // The add button's handler gets the model, so it can read the selection made at bind
         // time.
         ViewClickHelper.setOnClick((QMUIRoundButton)addButton, false, new FamilyAddFragment$epoxyController$1$2$1$7(selectModel, addFragment), 3);
         return;
      }
      case 1: {
         FamilyAuthFragment authFragment = (FamilyAuthFragment)this.fragment;
         DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder)view;
         QMUIRoundButton agreeButton = (QMUIRoundButton)holder.getDataBinding().d_4.findViewById(R.id.btn_agree);
         String buttonText;
         // With authType 1 or 2 the agree button is disabled and shows FA0048. Any other authType
         // enables it with FA0101.
         if (authFragment.authType != 1 && authFragment.authType != 2) {
            agreeButton.setEnabled(true);
            buttonText = authFragment.getString(R.string.FA0101);
         } else {
            agreeButton.getBackground();
            agreeButton.setEnabled(false);
            buttonText = authFragment.getString(R.string.FA0048);
         }

         agreeButton.setText(buttonText);
         TextView nameView = (TextView)holder.getDataBinding().d_4.findViewById(R.id.tv_name);
         // Stays null when followUserInfo or its chosen name text is null, so the name view is
         // then set to null.
         String name = null;
         FollowUserInfok userInfo = authFragment.followUserInfo;
         if (userInfo != null) {
            String nameText;
            // Picks the name form by authType: 0 and 2 use getOtherNameTextNoMark, 1 uses
            // getOtherNameText, and any other value uses getNameText.
            switch(authFragment.authType) {
            case 0:
            case 2:
               nameText = userInfo.getOtherNameTextNoMark();
               break;
            case 1:
               nameText = userInfo.getOtherNameText();
               break;
            default:
               nameText = userInfo.getNameText();
            }

            if (nameText != null) {
               // If userId is 42, the text becomes the FA0105 string followed by "42".
               if (nameText.length() == 0) {
                  // fall back to a prefixed user id when no display name is set
                  nameText = authFragment.getString(R.string.FA0105) + authFragment.followUserInfo.getUserId();
               }

               name = nameText;
            }
         }

         nameView.setText(name);
         userInfo = authFragment.followUserInfo;
         Object emptyUrl = "";
         String imgUrl;
         // A missing user or a null image URL both fall back to the empty string.
         if (userInfo == null || (imgUrl = userInfo.getImgUrl()) == null) {
            imgUrl = "";
         }

         AppCompatImageView headView = (AppCompatImageView)holder.getDataBinding().d_4.findViewById(R.id.iv_head);
         v4.a_2 baseOptions = ((v4.e_2)new v4.e_2().e(R.drawable.pic_uap)).j(R.drawable.pic_uap);
         v4.e_2 options = (v4.e_2)baseOptions;
         ((RequestBuilder)Glide.with(holder.getDataBinding().d_4)
            .load(!TextUtils.isEmpty(imgUrl) ? new ImageUrlCacheKey(imgUrl) : emptyUrl).apply(options).s(new m4.h_2(), true))
            .into(headView);
         // The handler is attached to the agree button even while it is disabled.
         ViewClickHelper.setOnClick(agreeButton, false, new FamilyAuthFragment$epoxyController$1$1$1$4(authFragment), 3);
         return;
      }
      default: {
         FamilyHomeFragment homeFragment = (FamilyHomeFragment)this.fragment;
         FamilyStateErrorLayoutBindingModel errorModel = (FamilyStateErrorLayoutBindingModel)model;
         DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder)view;
         QMUIRoundButton retryBtn = (QMUIRoundButton)holder.getDataBinding().d_4.findViewById(R.id.btn_retry);
         // The retry handler gets the error model along with the fragment.
         ViewClickHelper.setOnClick(retryBtn, false, new FamilyHomeFragment$epoxyController$1$4$2$1(homeFragment, errorModel), 3);
         return;
      }
      }
   }

   public FragmentEpoxyCallback(BaseFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }
}
