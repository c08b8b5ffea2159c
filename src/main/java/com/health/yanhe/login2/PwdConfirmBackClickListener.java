package com.health.yanhe.login2;

import android.view.View;



public final class PwdConfirmBackClickListener implements View.OnClickListener {
    public final PwdConfirmFragment fragment;

    public PwdConfirmBackClickListener(PwdConfirmFragment pwdConfirmFragment) {
        this.fragment = pwdConfirmFragment;
    }

    @Override
    public final void onClick(View view) {
        PwdConfirmFragment fragment = this.fragment;
        // The back handling (navigateBack) runs as a coroutine in the fragment's lifecycle scope,
        // so the click returns at once.
        fragment.navigateBack();
    }
}
