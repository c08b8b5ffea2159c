/*
 * Routes one observed value to one of seven screens. The type given at construction chooses the
 * screen, and the target object is cast to that screen's class. Some branches use the value: a
 * standard, a user, a dial list or an image step. Others ignore it and act on the screen's own
 * data, such as recomputing the email flag or reloading the goal list.
 */
package com.health.yanhe.bloodpressure.activity;

import androidx.lifecycle.w_2;

import camera.ImageCaptureStep;

import com.airbnb.mvrx.MavericksViewModel;
import com.health.yanhe.fragments.MineFrag1;
import com.health.yanhe.goal.GoalSettingActivity;
import com.health.yanhe.healthedit.HealthSettingActivity;
import com.health.yanhe.mine.store.DialManagerActivity;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.third.ThirdClassDetailListFragment;
import com.health.yanhe.user.UserHelper;

import java.util.List;

public final class BpActivityResultCallback implements w_2 {
    /**
     * Values 0 to 5 select fixed branches, and any other value falls to the
     * ThirdClassDetailListFragment branch; target must be an instance of the class that branch
     * casts to.
     */
    public final int type;
    public final Object target;

    public BpActivityResultCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void a(Object value) {
        switch (type) {
            case 0:
                {
                    BpHistoryExportActivity activity = (BpHistoryExportActivity) target;
                    MavericksViewModel viewModel = activity.getViewModel();
                    // hasEmail is true only for a non-empty email, so an empty string gives false;
                    // that flag is then handed to the view model's state update.
                    boolean hasEmail = UserHelper.email.length() > 0;
                    viewModel.setState(new BpListViewModel$updateHasEmail$1(hasEmail));
                    return;
                }
            case 1:
                {
                    BpStandardActivity activity = (BpStandardActivity) target;
                    // The value is cast without a null check and passed to a coroutine in the
                    // activity's lifecycle scope, which starts once the activity is at least
                    // created.
                    Integer standard = (Integer) value;
                    androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity).launchWhenCreated(new BpStandardActivity$onCreate$1$1(activity, standard, null));
                    return;
                }
            case 2:
                MineFrag1.bindUserInfo((MineFrag1) target, (UserBean.User) value);
                return;
            case 3:
                {
                    GoalSettingActivity activity = (GoalSettingActivity) target;
                    activity.getController().setData(activity.getGoalList());
                    return;
                }
            case 4:
                {
                    HealthSettingActivity activity = (HealthSettingActivity) target;
                    HealthSettingActivity.updateUserInfo(activity);
                    return;
                }
            case 5:
                {
                    DialManagerActivity activity = (DialManagerActivity) target;
                    List list = (List) value;
                    // A null list leaves the adapter untouched; otherwise the items are replaced
                    // first, so the change notice that follows reflects the new list.
                    if (list != null) {
                        activity.getDialAdapter().setItems(list);
                        activity.getDialAdapter().notifyItemsChanged();
                    }
                    return;
                }
            default:
                ThirdClassDetailListFragment.onDataChanged((ThirdClassDetailListFragment) target, (ImageCaptureStep) value);
                return;
        }
    }
}
