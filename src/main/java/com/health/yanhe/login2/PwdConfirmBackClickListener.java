package com.health.yanhe.login2;

import android.view.View;

import androidx.appcompat.app.w_2;

import coroutines.BuildersKt;

public final class PwdConfirmBackClickListener implements View.OnClickListener {
    public final PwdConfirmFragment fragment;

    public PwdConfirmBackClickListener(PwdConfirmFragment pwdConfirmFragment) {
        this.fragment = pwdConfirmFragment;
    }

    @Override
    public final void onClick(View view) {
        PwdConfirmFragment fragment = this.fragment;
        PwdConfirmFragment.Companion companion = PwdConfirmFragment.Companion;
        // The back handling runs as a coroutine in the scope that w_2.u returns for this fragment,
        // so the click returns at once.
        BuildersKt.launch(w_2.u(fragment), null, null, new PwdConfirmFragment$backClick$1(fragment, null), 3);
    }
}
