package unfollow;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.health.yanhe.family.request.FollowInfoRequest;
import com.health.yanhe.family.ui.FollowMeFragment;

import app.net.ApiClient;
import family.follow.FollowActionObserver;
import util2.LifecycleTransformers;

/**
 * The confirm button of the cancel dialog on the follow-me list: ends the link with userId. type 1
 * takes back that user's permission to follow the signed-in user.
 */
public final class CancelFollowListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int userId;
    public final int type;

    public CancelFollowListener(Fragment fragment, int userId, int type) {
        this.fragment = fragment;
        this.userId = userId;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        FollowMeFragment followMeFragment = (FollowMeFragment) fragment;
        FollowInfoRequest request = new FollowInfoRequest(String.valueOf(userId), String.valueOf(type));
        ApiClient.getApi().unfollowUser(request).compose(LifecycleTransformers.bindFragment(followMeFragment, true))
                .subscribe(new FollowActionObserver(followMeFragment));
    }
}
