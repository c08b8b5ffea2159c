/*
 * Base for pager fragments that load data once per view, waiting until both the view exists and
 * the page is visible. It also reports page start and end to MobclickAgent under the subclass's
 * simple class name.
 */
package app.calendar;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import app.base.FragmentHost;

public abstract class PageTrackingFragment extends FragmentHost {

    public boolean viewCreated = false;
    public boolean visible = false;
    public boolean pendingLoad = true;

    public abstract void loadData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.pendingLoad = true;
        this.viewCreated = false;
        // visible is set from the current hint rather than cleared, so a page still shown when its
        // view is rebuilt loads as soon as onViewCreated runs.
        this.visible = getUserVisibleHint();
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewCreated = true;
        if (this.visible && this.pendingLoad) {
            loadData();
            this.pendingLoad = false;
        }
    }

    // Loads data once, as soon as the view exists and the page is visible
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("TAGGGG", "setUserVisibleHint" + isVisibleToUser);
        if (isVisibleToUser) {
            this.visible = true;
            if (this.viewCreated && this.pendingLoad) {
                loadData();
                this.pendingLoad = false;
                return;
            }
            return;
        }
        this.visible = false;
    }
}
