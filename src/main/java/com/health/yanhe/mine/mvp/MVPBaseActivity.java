/*
 * Gives an activity a presenter from the subclass's createPresenter and keeps that presenter in
 * step with the screen. It is attached in onCreate, told of resume and stop, and detached in
 * onDestroy. Each forward runs after the superclass call and is skipped when createPresenter
 * returned null.
 */
package com.health.yanhe.mine.mvp;

import android.os.Bundle;

import com.health.yanhe.BaseActivity;
import mvp.BasePresenter;

public abstract class MVPBaseActivity extends BaseActivity {
    public BasePresenter presenter;

    public abstract BasePresenter createPresenter();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BasePresenter p = createPresenter();
        this.presenter = p;
        if (p != null) {
            p.attach(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BasePresenter p = this.presenter;
        if (p != null) {
            p.detach();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        BasePresenter p = this.presenter;
        if (p != null) {
            p.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        BasePresenter p = this.presenter;
        if (p != null) {
            p.stop();
        }
    }
}
