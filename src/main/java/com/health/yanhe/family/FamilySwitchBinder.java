/*
 * Acts both as a row binder for two row kinds and as a pull-to-refresh listener, with kind and
 * target deciding which role applies. As a binder, kind 0 makes a family home entry row clickable,
 * and any other kind sets the remind switch from SetInfo. As a refresh listener, it asks a
 * MessageActivity to reload its messages. target is cast in each path, so it must be a
 * FamilyHomeState, a FamilyRemindControlFragment or a MessageActivity to match how the instance is
 * used.
 */
package com.health.yanhe.family;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import models.FamilyHomeEntryItemModel;
import models.FamilyRemindSwitchItemModel;

import com.airbnb.epoxy.j_2.a_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.viewmodel.FamilyHomeState;
import com.health.yanhe.family.viewmodel.WarnConfig;

import extensions.ViewClickHelper;

// kind 0 binds a family home entry item, any other kind the remind switch item; also reloads the message list on refresh.
public final class FamilySwitchBinder implements x0_2, SwipeRefreshLayout.OnRefreshListener {

    public final int kind;

    public final Object target;

    public FamilySwitchBinder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        // onRefresh ignores kind and always casts target to MessageActivity. An instance made for
        // a binder role throws ClassCastException if it is registered for refresh.
        MessageActivity messageActivity = (MessageActivity) this.target;
        messageActivity.loadMessages();
    }

    @Override
    public final void h(u_2 model, Object obj, int position) {
        int kind = this.kind;
        if (kind == 0) {
            FamilyHomeState familyHomeState = (FamilyHomeState) this.target;
            FamilyHomeEntryItemModel familyHomeEntryItemModel = (FamilyHomeEntryItemModel) model;
            a_2 epoxyModelBinder = (a_2) obj;
            View view = epoxyModelBinder.a.d_4;
            ViewClickHelper.setOnClick(view, false, new FamilyHomeFragment$epoxyController$1$1$6$1$1$1(familyHomeEntryItemModel, familyHomeState), 3);
        } else {
            FamilyRemindControlFragment familyRemindControlFragment = (FamilyRemindControlFragment) this.target;
            FamilyRemindSwitchItemModel familyRemindSwitchItemModel = (FamilyRemindSwitchItemModel) model;
            a_2 epoxyModelBinder2 = (a_2) obj;
            SwitchCompat switchCompat = (SwitchCompat) epoxyModelBinder2.a.d_4.findViewById(R.id.switch_button);
            WarnConfig.SetInfo setInfo = familyRemindSwitchItemModel.item;
            if (setInfo != null) {
                // The switch is checked only when getEnableNotify() returns exactly 1; 0, 2 or any
                // other value leaves it unchecked.
                switchCompat.setChecked(setInfo.getEnableNotify() == 1);
                // The handler goes on the switch itself and holds the fragment and the model. A
                // null SetInfo skips both the checked state and the click.
                ViewClickHelper.setOnClick(switchCompat, false, new FamilyRemindControlFragment$epoxyController$1$2$1$1$1(familyRemindControlFragment, familyRemindSwitchItemModel), 3);
            }
        }
    }
}
