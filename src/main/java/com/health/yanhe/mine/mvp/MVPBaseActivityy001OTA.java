/*
 * Does the same presenter wiring for screens built on OTARVBaseActivity. The presenter from
 * createPresenter is attached in onCreate, gets resume and stop, and is detached in onDestroy.
 * Each of these calls comes after the superclass call and happens only when the presenter is not
 * null.
 */
package com.health.yanhe.mine.mvp;

import android.os.Bundle;

import com.health.yanhe.base.activity.OTARVBaseActivity;
import com.health.yanhe.newbase.controller.BaseEpoxyController;
import mvp.BasePresenter;

public abstract class MVPBaseActivityy001OTA extends OTARVBaseActivity {
    public BasePresenter presenter;

    public abstract BasePresenter createPresenter();

    /** The page's list, under the name its subclass builds it by. */
    public abstract BaseEpoxyController buildController();

    @Override
    public BaseEpoxyController createController() {
        return buildController();
    }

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
    public void onResume() {
        super.onResume();
        BasePresenter p = this.presenter;
        if (p != null) {
            p.resume();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        BasePresenter p = this.presenter;
        if (p != null) {
            p.stop();
        }
    }
}
