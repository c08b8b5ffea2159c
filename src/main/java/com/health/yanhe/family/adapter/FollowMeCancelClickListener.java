/*
 * Shows a confirmation dialog when a row's cancel button is clicked. It reads the user id at the
 * stored position from the adapter's items, builds a non-cancelable dialog from the fragment
 * behind the adapter's listener, and gives the fragment and id to a CancelFollowListener on the
 * positive button.
 */
package com.health.yanhe.family.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.AlertDialogBuilder;
import sytatia.NoOpClickListener;
import unfollow.CancelFollowListener;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.bean.FollowUserInfo;
import com.health.yanhe.family.ui.FollowMeFragment;

import java.util.ArrayList;

public final class FollowMeCancelClickListener implements View.OnClickListener {
   public final FollowMeAdapter adapter;
   public final int position;

   public FollowMeCancelClickListener(FollowMeAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      FollowMeAdapter adapter = this.adapter;
      FollowMeAdapter.FollowMeListener listener = adapter.listener;
      ArrayList items = adapter.items;
      // The id is read when clicked but from the position captured at bind time; it is held as an
      // int, so the positive button acts on this user even if items changes while the dialog is
      // open.
      int userId = ((FollowUserInfo)items.get(this.position)).getUserId();
      // The listener must be a FollowMeFragment; any other implementation throws
      // ClassCastException here.
      Fragment fragment = (FollowMeFragment)listener;
      AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(fragment.getActivity());
      // create and reset run before any text or buttons are set, so the settings below are applied
      // afterwards.
      dialogBuilder.create();
      dialogBuilder.reset();
      dialogBuilder.setMessage(fragment.getString(R.string.cancel_auth_tip));
      String notNowText = fragment.getResources().getString(R.string.not_now_tip);
      dialogBuilder.setNegativeButton(notNowText, NoOpClickListener.INSTANCE);
      dialogBuilder.setPositiveButton(fragment.getResources().getString(R.string.sure), new CancelFollowListener(fragment, userId, 1));
      dialogBuilder.setNonCancelable();
      dialogBuilder.show();
   }
}
