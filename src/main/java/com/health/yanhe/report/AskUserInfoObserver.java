/*
 * Turns each emitted user profile into an AskUserInfo and passes it to the owning activity's
 * ReportAskViewModel, so the ask-detail screen shows the current profile. The view model is
 * fetched from the activity on every change instead of being kept. Gender, avatar URL, birth,
 * height, weight and unit are copied across unchanged.
 */
package com.health.yanhe.report;

import androidx.lifecycle.Observer;

import report.AskUserInfo;

import report.ReportAskViewModel;
import com.health.yanhe.module.bean.UserBean;

import java.util.Objects;

public final class AskUserInfoObserver implements Observer {
    public final HealthAskDetailActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        HealthAskDetailActivity healthAskDetailActivity = this.activity;
        // The cast throws ClassCastException if the observed data emits anything other than a
        // UserBean.User.
        UserBean.User user = (UserBean.User) value;
        ReportAskViewModel reportAskViewModel = healthAskDetailActivity.getViewModel();
        // The shown name falls back from the nickname to the mobile number, then to the e-mail.
        String nickName = user.getNickName();
        // Only an empty string triggers the fallback. A null nickname or mobile would throw on
        // length(), so both must be non-null.
        if (nickName.length() == 0) {
            nickName = user.getMobile();
        }
        String displayName = nickName.length() == 0 ? user.getEmail() : nickName;
        String gender = user.getGender();
        String headImgUrl = user.getHeadImgUrl();
        String birth = user.getBirth();
        String nheight = user.getNheight();
        String nweight = user.getNweight();
        int unit = user.getUnit();
        AskUserInfo askUserInfo = new AskUserInfo(displayName, gender, headImgUrl, birth, nheight, nweight, unit);
        Objects.requireNonNull(reportAskViewModel);
        reportAskViewModel.updateAskUserInfo(askUserInfo);
    }

    public AskUserInfoObserver(HealthAskDetailActivity healthAskDetailActivity) {
        this.activity = healthAskDetailActivity;
    }
}
