/*
 * Binds a heart-rate remind row. It fills the subtitle with spannable text built from the range
 * model. When the heart model carries setInfo, it also shows the selection icon and value text and
 * wires clicks on the whole row and on its cl_range area. The range model and fragment are fixed
 * at construction, while the heart model arrives with each bind as the first argument.
 */
package com.health.yanhe.family;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import click.ViewClickHelper;
import models.FamilyRemindHeartModel;
import models.FamilyRemindRangeModel;
import spans.SpanBuilder;

import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.viewmodel.WarnConfig;

public final class FamilyRemindRangeBinder implements x0_2 {
   public final FamilyRemindControlFragment fragment;
   public final FamilyRemindRangeModel rangeModel;

   public FamilyRemindRangeBinder(FamilyRemindRangeModel familyRemindRangeModel, FamilyRemindControlFragment familyRemindControlFragment) {
      this.rangeModel = familyRemindRangeModel;
      this.fragment = familyRemindControlFragment;
   }

   @Override
   public final void h(u_2 epoxyController2, Object obj, int i) {
      FamilyRemindRangeModel familyRemindRangeModel = this.rangeModel;
      FamilyRemindControlFragment familyRemindControlFragment = this.fragment;
      // The model is cast to FamilyRemindHeartModel, so this binder throws ClassCastException for
      // any other model type.
      FamilyRemindHeartModel familyRemindHeartModel = (FamilyRemindHeartModel) epoxyController2;
      com.airbnb.epoxy.j_2.a_2 epoxyModelBinder = (com.airbnb.epoxy.j_2.a_2) obj;
      // Each lookup returns null if the layout lacks that id, and the later setText, setBackground
      // or click call on it then throws NullPointerException.
      TextView findViewById = (TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_sub_title);
      View findViewById2 = (AppCompatImageView) epoxyModelBinder.a.d_4.findViewById(R.id.iv_select);
      ConstraintLayout findViewById3 = (ConstraintLayout) epoxyModelBinder.a.d_4.findViewById(R.id.cl_range);
      TextView findViewById4 = (TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_value);
      // The subtitle text and its click handler are set on every bind, even when setInfo is null.
      findViewById.setText(SpanBuilder.spannable(familyRemindRangeModel, new FamilyRemindControlFragment$epoxyController$1$4$2$1$1$1(epoxyModelBinder)));
      ViewClickHelper.click$default(findViewById, false, new FamilyRemindControlFragment$epoxyController$1$4$2$1$1$2(familyRemindControlFragment), 3);
      WarnConfig.SetInfo setInfo2 = familyRemindHeartModel.setInfo;
      // Without setInfo, the icon, the value text and both click handlers below are left as they
      // were.
      if (setInfo2 != null) {
         findViewById2.setBackground(setInfo2.getHeartSelectIcon());
         findViewById4.setText(familyRemindHeartModel.setInfo.getHeartValueText());
         View view = epoxyModelBinder.a.d_4;
         // The row click goes to a handler holding the heart model and the fragment, while the
         // cl_range click uses the heart model and the binder instead.
         ViewClickHelper.click$default(view, false, new FamilyRemindControlFragment$epoxyController$1$4$2$1$1$3$1(familyRemindHeartModel, familyRemindControlFragment), 3);
         ViewClickHelper.click$default(findViewById3, false, new FamilyRemindControlFragment$epoxyController$1$4$2$1$1$3$2(familyRemindHeartModel, epoxyModelBinder), 3);
      }
   }
}
