/*
 * Binds three kinds of family list rows, picked by kind: health data items (0), the selected
 * member head (1) and user rows of the mine list (any other value). owner and data are fixed at
 * construction and cast per branch, so each kind needs a matching pair. Kind 0 needs ModelMarker
 * with FamilyHomeState, kind 1 needs FamilyHomeFragment with FamilyHomeState, and other kinds need
 * FamilyMineFragment with FollowUserInfok. Each branch finds views under epoxyModelBinder.a.d_4,
 * fills text or an avatar, and installs click handlers that capture the model.
 */
package com.health.yanhe.family;

import android.view.View;
import android.widget.TextView;

import models.FamilyHealthDataItemModel;
import app.epoxy.models.FamilyHealthTopHeadSelectItemModel;
import models.FamilyMineUserItemModel;
import app.epoxy.models.ModelMarker;

import com.airbnb.epoxy.j_2.a_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.viewmodel.FamilyHomeState;
import com.health.yanhe.fragments.newui.controller.HEALTH_TYPE;
import com.health.yanhe.net.api.respond.FollowUserInfok;

import app.AppHolder;
import extensions.ViewClickHelper;
import app.helper.DensityUtils;
import app.helper.DurationSpanUtils;
import app.helper.HealthViewModel2;
import app.helper.ValueFormatter;
import app.helper.ViewUtils;
import tools.AlarmNavigation;

// kind 0 binds a health data item, kind 1 a selected head item, any other kind a user item of the mine list.
public final class FamilyDataBinder implements x0_2 {

    /**
     * Only 0 and 1 are tested, so every other value takes the mine-user branch.
     */
    public final int kind;

    public final Object owner;

    /**
     * In the mine-user branch this supplies the user id for the fallback name. In both home
     * branches it is passed on to the click handlers.
     */
    public final Object data;

    public FamilyDataBinder(Object owner, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void h(u_2 model, Object obj, int position) {
        int kind = this.kind;
        if (kind == 0) {
            ModelMarker modelMarker = (ModelMarker) this.owner;
            FamilyHomeState familyHomeState = (FamilyHomeState) this.data;
            FamilyHealthDataItemModel familyHealthDataItemModel = (FamilyHealthDataItemModel) model;
            a_2 epoxyModelBinder = (a_2) obj;
            // The type checks are separate if statements, not else-if, so a row runs every block
            // whose type matches. For SLEEP the value is narrowed to int before DurationSpanUtils
            // formats it.
            if (familyHealthDataItemModel.item.type == HEALTH_TYPE.SLEEP) {
                ((TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_content)).setText(DurationSpanUtils.formatDuration(AppHolder.context, (int) familyHealthDataItemModel.item.value));
            }
            if (familyHealthDataItemModel.item.type == HEALTH_TYPE.STEP) {
                ((TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_sub_content)).setText(familyHealthDataItemModel.item.getSubContentText());
            }
            // For BO only the title's style is changed here.
            if (familyHealthDataItemModel.item.type == HEALTH_TYPE.BO) {
                ViewUtils.applyTitleStyle((TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_title));
            }
            if (familyHealthDataItemModel.item.type == HEALTH_TYPE.SPORT) {
                ((TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_sub_content)).setText(DensityUtils.getSportUnit());
            }
            if (familyHealthDataItemModel.item.type == HEALTH_TYPE.WEIGHT) {
                ((TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_sub_content)).setText(DensityUtils.getWeightUnit());
                TextView tvContent = (TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_content);
                // The shown weight depends on upperLimitLive. When it holds null or any non-zero
                // number, the value goes through DensityUtils.convertWeight and Float.parseFloat
                // before formatting; only an exact 0 formats the raw value. For example, 0 shows
                // item.value as is, while null or 1 shows the converted figure.
                Integer upperLimit = HealthViewModel2.ViewModelHolder.INSTANCE.upperLimitLive.getValue();
                // Float.parseFloat throws NumberFormatException if convertWeight returns text that
                // is not a number.
                tvContent.setText(upperLimit == null || upperLimit.intValue() != 0 ? ValueFormatter.INSTANCE.format(Float.parseFloat(DensityUtils.convertWeight(familyHealthDataItemModel.item.value))) : ValueFormatter.INSTANCE.format(familyHealthDataItemModel.item.value));
            }
            // For BP the bottom line is a spannable built by AlarmNavigation from the ModelMarker
            // owner and a callback holding the model.
            if (familyHealthDataItemModel.item.type == HEALTH_TYPE.BP) {
                ((TextView) epoxyModelBinder.a.d_4.findViewById(R.id.tv_bottom_content)).setText(AlarmNavigation.spannable(modelMarker, new FamilyHomeFragment$epoxyController$1$3$1$1$1(familyHealthDataItemModel)));
            }
            View view = epoxyModelBinder.a.d_4;
            // Every type gets this whole-row click, whose handler holds the model, the binder and
            // the home state.
            ViewClickHelper.setOnClick(view, false, new FamilyHomeFragment$epoxyController$1$3$1$1$2(familyHealthDataItemModel, epoxyModelBinder, familyHomeState), 3);
        } else if (kind != 1) {
            FamilyMineFragment familyMineFragment = (FamilyMineFragment) this.owner;
            FollowUserInfok followUserInfok = (FollowUserInfok) this.data;
            FamilyMineUserItemModel familyMineUserItemModel = (FamilyMineUserItemModel) model;
            a_2 epoxyModelBinder2 = (a_2) obj;
            TextView textView = (TextView) epoxyModelBinder2.a.d_4.findViewById(R.id.tv_name);
            TextView textView2 = (TextView) epoxyModelBinder2.a.d_4.findViewById(R.id.tv_account);
            View view2 = epoxyModelBinder2.a.d_4;
            ViewClickHelper.setOnClick(view2, false, new FamilyMineFragment$epoxyController$1$6$1$1$1$1(familyMineUserItemModel), 3);
            String otherNameText = familyMineUserItemModel.item.getOtherNameText();
            // Only an empty string triggers the fallback. getOtherNameText must not return null,
            // or length() throws.
            if (otherNameText.length() == 0) {
                // The fallback is the FA0105 string followed directly by the user id, with no
                // separator; a user id of 42 gives that string plus "42". The id comes from data,
                // not from the model.
                otherNameText = epoxyModelBinder2.a.d_4.getContext().getString(R.string.FA0105) + followUserInfok.getUserId();
            }
            textView.setText(otherNameText);
            textView2.setText(familyMineUserItemModel.item.getAccountText());
            // The avatar is loaded last, through a static FamilyMineFragment helper given the
            // fragment, the binder and the image URL.
            FamilyMineFragment.loadAvatar(familyMineFragment, epoxyModelBinder2, familyMineUserItemModel.item.getImgUrl());
        } else {
            FamilyHomeFragment familyHomeFragment = (FamilyHomeFragment) this.owner;
            FamilyHomeState familyHomeState2 = (FamilyHomeState) this.data;
            FamilyHealthTopHeadSelectItemModel familyHealthTopHeadSelectItemModel = (FamilyHealthTopHeadSelectItemModel) model;
            a_2 epoxyModelBinder3 = (a_2) obj;
            // This branch loads the avatar before setting the click, and it fills no text view.
            FamilyHomeFragment.loadAvatar(familyHomeFragment, epoxyModelBinder3, familyHealthTopHeadSelectItemModel.item.getImgUrl());
            View view3 = epoxyModelBinder3.a.d_4;
            ViewClickHelper.setOnClick(view3, false, new FamilyHomeFragment$epoxyController$1$1$3$1$2$1(familyHomeState2, familyHomeFragment, familyHealthTopHeadSelectItemModel), 3);
        }
    }
}
