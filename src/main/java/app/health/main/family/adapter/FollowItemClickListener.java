/*
 * Opens the family health screen for the followed member whose row was clicked. The route gets the
 * whole member object plus its image URL and user id as extras.
 */
package app.health.main.family.adapter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.yanhe.family.adapter.MyFollowAdapter;
import com.health.yanhe.family.bean.FollowUserInfo;

/** A row of the my-follow list: opens that member's health data. */
public final class FollowItemClickListener implements View.OnClickListener {
    public final MyFollowAdapter adapter;
    public final int position;

    public FollowItemClickListener(MyFollowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the listener is made, but the member is read from the
        // adapter's list at click time.
        FollowUserInfo info = adapter.followList.get(position);
        ARouter.getInstance().build("/family/health")
                .withSerializable("name", info)
                .withString("head_url", info.getImgUrl())
                .withInt("user_id", info.getUserId())
                .navigation(adapter.context);
    }
}
