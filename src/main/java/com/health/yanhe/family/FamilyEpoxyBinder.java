/*
 * Binds two row kinds that live in different fragments, chosen by kind: an unselected member head
 * on the family home (0) and an SMS push remind row (any other value). The owner is typed as
 * StateLayoutBaseFragment and cast to FamilyHomeFragment or FamilyRemindControlFragment per
 * branch, so it must match the kind it was built with. Each branch attaches a click handler to the
 * whole row view that captures the model and the fragment.
 */
package com.health.yanhe.family;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.epoxy.models.FamilyHealthTopHeadUnselectItemModel;
import models.FamilyRemindControlItemModel;

import com.airbnb.epoxy.j_2.a_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.viewmodel.WarnConfig;
import com.health.yanhe.newbase.StateLayoutBaseFragment;
import com.itxca.spannablex.SpanDsl;

import extensions.ViewClickHelper;
import tools.AlarmNavigation;

// kind 0 binds an unselected head item on the family home, any other kind an SMS push remind item.
public final class FamilyEpoxyBinder implements x0_2 {

    /**
     * Only 0 is tested, so every other value binds a remind row.
     */
    public final int kind;

    public final StateLayoutBaseFragment owner;

    public FamilyEpoxyBinder(StateLayoutBaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void h(u_2 model, Object obj, int position) {
        int kind = this.kind;
        if (kind == 0) {
            FamilyHomeFragment familyHomeFragment = (FamilyHomeFragment) this.owner;
            FamilyHealthTopHeadUnselectItemModel familyHealthTopHeadUnselectItemModel = (FamilyHealthTopHeadUnselectItemModel) model;
            a_2 epoxyModelBinder = (a_2) obj;
            // The avatar comes from the item's image URL through FamilyHomeFragment's static
            // loader.
            FamilyHomeFragment.loadAvatar(familyHomeFragment, epoxyModelBinder, familyHealthTopHeadUnselectItemModel.item.getImgUrl());
            View view = epoxyModelBinder.a.d_4;
            ViewClickHelper.setOnClick(view, false, new FamilyHomeFragment$epoxyController$1$1$3$1$3$1(familyHomeFragment, familyHealthTopHeadUnselectItemModel), 3);
        } else {
            FamilyRemindControlFragment familyRemindControlFragment = (FamilyRemindControlFragment) this.owner;
            FamilyRemindControlItemModel familyRemindControlItemModel = (FamilyRemindControlItemModel) model;
            a_2 epoxyModelBinder2 = (a_2) obj;
            // The variable is typed as View, but the cast still checks at runtime that iv_select
            // is an AppCompatImageView.
            View ivSelect = (AppCompatImageView) epoxyModelBinder2.a.d_4.findViewById(R.id.iv_select);
            ((TextView) epoxyModelBinder2.a.d_4.findViewById(R.id.tv_type_content)).setText(AlarmNavigation.spannable(SpanDsl.d, new FamilyRemindControlFragment$epoxyController$1$6$2$1$1(epoxyModelBinder2, familyRemindControlItemModel)));
            // The type label above is set whether or not item is null. When item is null, the icon
            // and the click below are skipped, so both stay as they were before this bind.
            WarnConfig.SetInfo setInfo = familyRemindControlItemModel.item;
            if (setInfo != null) {
                // The background drawable comes straight from getSmsPushIcon on the SetInfo.
                ivSelect.setBackground(setInfo.getSmsPushIcon());
                View view2 = epoxyModelBinder2.a.d_4;
                // The handler holds the model, the binder and the fragment.
                ViewClickHelper.setOnClick(view2, false, new FamilyRemindControlFragment$epoxyController$1$6$2$1$2$1(familyRemindControlItemModel, epoxyModelBinder2, familyRemindControlFragment), 3);
            }
        }
    }
}
