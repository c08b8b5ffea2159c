/*
 * Binds two row kinds, chosen by kind: a state row on the family home (0) and the blood pressure
 * remind row of the remind control fragment (any other value). target is an Object cast per branch
 * to FamilyHomeState or FamilyRemindControlFragment, so it must match the kind. The home branch
 * only installs a row click. The remind branch fills the subtitle, icon and value and installs
 * click handlers on three different views.
 */
package com.health.yanhe.family;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import models.FamilyHomeStateItemModel;
import models.FamilyRemindBpItemModel;

import com.airbnb.epoxy.j_2.a_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.viewmodel.FamilyHomeState;
import com.health.yanhe.family.viewmodel.WarnConfig;
import com.itxca.spannablex.SpanDsl;

import extensions.ViewClickHelper;
import tools.AlarmNavigation;

// kind 0 binds a family home state item, any other kind the blood pressure remind item.
public final class FamilyItemBinder implements x0_2 {

    /**
     * Only 0 is tested, so any other value binds the blood pressure remind row.
     */
    public final int kind;

    public final Object target;

    public FamilyItemBinder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void h(u_2 model, Object obj, int position) {
        int kind = this.kind;
        if (kind == 0) {
            FamilyHomeState familyHomeState = (FamilyHomeState) this.target;
            FamilyHomeStateItemModel familyHomeStateItemModel = (FamilyHomeStateItemModel) model;
            a_2 epoxyModelBinder = (a_2) obj;
            View view = epoxyModelBinder.a.d_4;
            // Only a click handler is set, holding the model and the home state; no text is
            // written.
            ViewClickHelper.setOnClick(view, false, new FamilyHomeFragment$epoxyController$1$1$6$2$1$1(familyHomeStateItemModel, familyHomeState), 3);
        } else {
            FamilyRemindControlFragment familyRemindControlFragment = (FamilyRemindControlFragment) this.target;
            FamilyRemindBpItemModel familyRemindBpItemModel = (FamilyRemindBpItemModel) model;
            a_2 epoxyModelBinder2 = (a_2) obj;
            TextView textView = (TextView) epoxyModelBinder2.a.d_4.findViewById(R.id.tv_sub_title);
            ConstraintLayout clRange = (ConstraintLayout) epoxyModelBinder2.a.d_4.findViewById(R.id.cl_range);
            View ivSelect = (AppCompatImageView) epoxyModelBinder2.a.d_4.findViewById(R.id.iv_select);
            TextView textView2 = (TextView) epoxyModelBinder2.a.d_4.findViewById(R.id.tv_value);
            // The subtitle text and its click are set whatever the item holds. The subtitle's
            // handler receives only the fragment.
            textView.setText(AlarmNavigation.spannable(SpanDsl.d, new FamilyRemindControlFragment$epoxyController$1$4$1$1$1$1(epoxyModelBinder2)));
            ViewClickHelper.setOnClick(textView, false, new FamilyRemindControlFragment$epoxyController$1$4$1$1$1$2(familyRemindControlFragment), 3);
            WarnConfig.SetInfo setInfo = familyRemindBpItemModel.item;
            // With a null SetInfo, the icon, the value, the row click and the range click are all
            // skipped, so those views keep what they had before this bind.
            if (setInfo != null) {
                ivSelect.setBackground(setInfo.getBpSelectIcon());
                // The value text comes from getBpValueText on the same SetInfo that supplied the
                // icon.
                textView2.setText(familyRemindBpItemModel.item.getBpValueText());
                View view2 = epoxyModelBinder2.a.d_4;
                // The whole row gets a handler holding the model and the fragment. cl_range gets a
                // separate one holding the model and the binder, so the range area and the row
                // have their own handlers.
                ViewClickHelper.setOnClick(view2, false, new FamilyRemindControlFragment$epoxyController$1$4$1$1$1$3$1(familyRemindBpItemModel, familyRemindControlFragment), 3);
                ViewClickHelper.setOnClick(clRange, false, new FamilyRemindControlFragment$epoxyController$1$4$1$1$1$3$2(familyRemindBpItemModel, epoxyModelBinder2), 3);
            }
        }
    }
}
