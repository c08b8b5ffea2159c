package app.health.main.family.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.yanhe.family.ui.MyFollowFragment;

/** The add button of the my-follow list: opens the family search to add a member. */
public final class AddFollowClickListener implements View.OnClickListener {
    public final MyFollowFragment fragment;

    public AddFollowClickListener(MyFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ARouter.getInstance().build("/family/search").navigation(fragment.getActivity());
    }
}
