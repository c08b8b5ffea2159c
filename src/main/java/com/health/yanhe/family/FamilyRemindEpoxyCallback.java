/*
 * Shared bind callback for two kinds of rows in the remind control list, chosen by kind. Kind 0
 * only installs a click handler on the bound view. Every other kind treats the model as a
 * FamilyRemindSettingModel and, when it carries setInfo, shows the email-push icon, fills
 * tv_type_content with spannable text and installs a click handler.
 */
package com.health.yanhe.family;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import click.ViewClickHelper;
import models.FamilyRemindSettingModel;
import spans.SpanBuilder;

import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.viewmodel.WarnConfig;
import com.itxca.spannablex.SpanDsl;

public final class FamilyRemindEpoxyCallback implements x0_2 {
   /**
    * 0 selects the click-only branch; every other value selects the email-push branch.
    */
   public final int kind;
   public final FamilyRemindControlFragment fragment;

   public FamilyRemindEpoxyCallback(FamilyRemindControlFragment familyRemindControlFragment, int i) {
      this.kind = i;
      this.fragment = familyRemindControlFragment;
   }

   @Override
   public final void h(u_2 epoxyController2, Object obj, int i) {
      int i2 = this.kind;
      FamilyRemindControlFragment familyRemindControlFragment = this.fragment;
      // Only the binder is cast before the switch, so kind 0 works with any model type.
      com.airbnb.epoxy.j_2.a_2 epoxyModelBinder = (com.airbnb.epoxy.j_2.a_2) obj;
      switch (i2) {
         case 0:
            View view = epoxyModelBinder.a.d_4;
            // This handler is built from the binder and the fragment; no model is read in this
            // branch.
            ViewClickHelper.click$default(view, false, new FamilyRemindControlFragment$epoxyController$1$1$1$1(epoxyModelBinder, familyRemindControlFragment), 3);
            return;
         default:
            // The model cast happens only here, so a non-FamilyRemindSettingModel reaching this
            // branch throws ClassCastException.
            FamilyRemindSettingModel familyRemindSettingModel = (FamilyRemindSettingModel) epoxyController2;
            View findViewById = (AppCompatImageView) epoxyModelBinder.a.d_4.findViewById(R.id.iv_select);
            WarnConfig.SetInfo setInfo = familyRemindSettingModel.setInfo;
            // A null setInfo returns without touching the icon, the text or the click handler.
            if (setInfo != null) {
               findViewById.setBackground(setInfo.getEmailPushIcon());
               ((TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_type_content)).setText(SpanBuilder.spannable(SpanDsl.d, new FamilyRemindControlFragment$epoxyController$1$6$3$1$1$1(epoxyModelBinder, familyRemindSettingModel)));
               View view2 = epoxyModelBinder.a.d_4;
               // The click handler receives the model, the binder and the fragment, so it sees the
               // same setInfo that drew the icon.
               ViewClickHelper.click$default(view2, false, new FamilyRemindControlFragment$epoxyController$1$6$3$1$1$2(familyRemindSettingModel, epoxyModelBinder, familyRemindControlFragment), 3);
               return;
            }
            return;
      }
   }
}
