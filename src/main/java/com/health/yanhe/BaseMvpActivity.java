/*
 * Binds a presenter to this activity's lifecycle: onCreate builds it through createPresenter2 and
 * calls its onCreate, then start, resume, pause, stop, state saving and destroy each call super
 * first and forward to the presenter. onDestroy also calls release after the presenter's
 * onDestroy.
 */
package com.health.yanhe;

import android.os.Bundle;

import java.util.Objects;

import app.calendar.BasePresenter;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {
    public P presenter;

    public abstract P createPresenter2();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = createPresenter2();
        // A null presenter throws NullPointerException with this message, so creation fails before
        // any later callback can forward.
        Objects.requireNonNull(this.presenter, "Presenter is null! Do you return null in createPresenter()?");
        this.presenter.onCreate();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Null only if onCreate threw before assigning it; the check keeps later callbacks from
        // failing as well.
        if (this.presenter != null) {
            this.presenter.onStart();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.presenter != null) {
            this.presenter.onResume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.presenter != null) {
            this.presenter.onPause();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.presenter != null) {
            this.presenter.onStop();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.presenter != null) {
            this.presenter.onSaveInstanceState();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.onDestroy();
            this.presenter.release();
        }
    }
}
