/*
 * Binds one remind-setting row of the remind control list: it sets the row's iv_select background
 * from the model's app-push icon and registers a row click handler built from the model and the
 * fragment.
 */
package com.health.yanhe.family;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import click.ViewClickHelper;
import models.FamilyRemindSettingModel;

import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.viewmodel.WarnConfig;

public final class FamilyRemindAppPushBinder implements x0_2 {
   public final FamilyRemindControlFragment fragment;

   public FamilyRemindAppPushBinder(FamilyRemindControlFragment familyRemindControlFragment) {
      this.fragment = familyRemindControlFragment;
   }

   /**
    * The first argument is cast to FamilyRemindSettingModel and the second to the binder type, so
    * a different model type throws ClassCastException.
    */
   @Override
   public final void h(u_2 epoxyController2, Object obj, int i) {
      FamilyRemindControlFragment familyRemindControlFragment = this.fragment;
      FamilyRemindSettingModel familyRemindSettingModel = (FamilyRemindSettingModel) epoxyController2;
      com.airbnb.epoxy.j_2.a_2 epoxyModelBinder = (com.airbnb.epoxy.j_2.a_2) obj;
      View findViewById = (AppCompatImageView) epoxyModelBinder.a.d_4.findViewById(R.id.iv_select);
      WarnConfig.SetInfo setInfo = familyRemindSettingModel.setInfo;
      // When setInfo is null nothing is set, so neither the icon nor the click handler is updated
      // for this row.
      if (setInfo != null) {
         findViewById.setBackground(setInfo.getAppPushIcon());
         View view = epoxyModelBinder.a.d_4;
         ViewClickHelper.click$default(view, false, new FamilyRemindControlFragment$epoxyController$1$6$1$1$1$1(familyRemindSettingModel, familyRemindControlFragment), 3);
      }
   }
}
