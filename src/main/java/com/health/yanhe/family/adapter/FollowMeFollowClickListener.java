/*
 * Sends a follow request for the row's user only when that user's bilateral flag is "0"; for any
 * other value a click does nothing. The request carries the user id as a string plus "1". It goes
 * through ApiClient, is bound to the fragment's lifecycle, and its result goes to a
 * FollowSentObserver for that fragment.
 */
package com.health.yanhe.family.adapter;

import android.view.View;

import app.net.ApiClient;
import family.follow.FollowSentObserver;
import util2.LifecycleTransformers;
import app.util.WatchHelpers;

import com.health.yanhe.family.bean.FollowUserInfo;
import com.health.yanhe.family.request.FollowInfoRequest;
import com.health.yanhe.family.ui.FollowMeFragment;

import java.util.ArrayList;

public final class FollowMeFollowClickListener implements View.OnClickListener {
   public final FollowMeAdapter adapter;
   public final int position;

   public FollowMeFollowClickListener(FollowMeAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      // The flag is read when clicked, from the position captured at bind time.
      if ("0".equals(((FollowUserInfo)this.adapter.items.get(this.position)).getBilateral())) {
         FollowMeAdapter adapter = this.adapter;
         FollowMeAdapter.FollowMeListener listener = adapter.listener;
         ArrayList items = adapter.items;
         int userId = ((FollowUserInfo)items.get(this.position)).getUserId();
         FollowMeFragment fragment = (FollowMeFragment)listener;
         // The int id and an empty suffix are passed to concatIntString to form the request's
         // string id.
         FollowInfoRequest request = new FollowInfoRequest(WatchHelpers.concatIntString(userId, ""), "1");
         // The fragment is used both for the lifecycle binding and for the result observer.
         ApiClient.getApi().followUser(request).compose(LifecycleTransformers.bindFragment(fragment, true)).subscribe(new FollowSentObserver(fragment));
      }

   }
}
