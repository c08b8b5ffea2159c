/*
 * Lists FollowUserInfo entries, one row each, with a display name, an avatar and two buttons. Each
 * button's listener gets this adapter and the row position. The listeners read items and listener
 * back from the adapter, so both must be set before a click. getItemViewType splits rows by the
 * bilateral flag, but both types inflate the same layout.
 */
package com.health.yanhe.family.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;
import com.health.yanhe.App;
import app.helper.ViewUtils;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.bean.FollowUserInfo;

import java.util.ArrayList;

public final class FollowMeAdapter extends RecyclerView.Adapter {
   public Context context;
   /**
    * Set by the owner; both click listeners cast it to FollowMeFragment, so any other
    * implementation throws ClassCastException on click.
    */
   public FollowMeListener listener;
   /**
    * Raw list of FollowUserInfo; getItemCount, binding and both click listeners index into it by
    * position.
    */
   public ArrayList items = new ArrayList();

   public interface FollowMeListener {
   }

   public static class CViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.btn_cancle_follow)
      public AppCompatButton btnCancleFollow;
      @BindView(R.id.btn_follow)
      public AppCompatButton btnFollow;
      @BindView(R.id.iv_head)
      public AppCompatImageView ivHead;
      @BindView(R.id.tv_name)
      public TextView tvName;

      public CViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }

   public FollowMeAdapter(Context context) {
      this.context = context;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final int getItemViewType(int position) {
      byte viewType;
      // Bilateral "0" gives type 0 and any other value, including null, gives type 1; calling
      // equals on the literal avoids a NullPointerException when the flag is null.
      if ("0".equals(((FollowUserInfo)this.items.get(position)).getBilateral())) {
         viewType = 0;
      } else {
         viewType = 1;
      }

      return viewType;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      FollowMeAdapter.CViewHolder holder = (FollowMeAdapter.CViewHolder)viewHolder;
      TextView tvName = holder.tvName;
      FollowUserInfo info = (FollowUserInfo)this.items.get(position);
      // Name fallback is remarks, then nickname, then mobile, then email, else empty; with empty
      // remarks and a set nickname the nickname shows even if mobile is also set.
      tvName.setText(!TextUtils.isEmpty(info.getRemarks()) ? info.getRemarks()
            : !TextUtils.isEmpty(info.getNickName()) ? info.getNickName()
            : !TextUtils.isEmpty(info.getMobile()) ? info.getMobile()
            : !TextUtils.isEmpty(info.getEmail()) ? info.getEmail() : "");
      Context context = this.context;
      ArrayList items = this.items;
      ViewUtils.loadImage(context, ((FollowUserInfo)items.get(position)).getImgUrl(), holder.ivHead);
      // The color, background and listener of both buttons are reset on every bind, so a recycled
      // row keeps no state from a previous item.
      TextView button = holder.btnCancleFollow;
      // Colors are resolved through App.context, not the adapter's own context, which is used only
      // for the image.
      Context appContext = App.context;
      button.setTextColor(ContextCompat.getColor(appContext, R.color.color_FF444444));
      holder.btnCancleFollow.setBackgroundResource(R.drawable.btn_white);
      // The listener stores the bind-time position and reads the item at that index when clicked.
      holder.btnCancleFollow.setOnClickListener(new FollowMeCancelClickListener(this, position));
      // Bilateral "0" labels the follow button apply_attention and any other value follow_had; the
      // follow listener sends a request only in the "0" case.
      if ("0".equals(((FollowUserInfo)this.items.get(position)).getBilateral())) {
         holder.btnFollow.setText(R.string.apply_attention);
      } else {
         holder.btnFollow.setText(R.string.follow_had);
      }

      button = holder.btnFollow;
      appContext = App.context;
      button.setTextColor(ContextCompat.getColor(appContext, R.color.color_FFFFFFFF));
      holder.btnFollow.setBackgroundResource(R.drawable.btn_blue);
      holder.btnFollow.setOnClickListener(new FollowMeFollowClickListener(this, position));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view;
      // Both branches inflate family_follow_me_item, so viewType does not change the layout.
      if (viewType == 0) {
         view = LayoutInflater.from(parent.getContext()).inflate(R.layout.family_follow_me_item, parent, false);
      } else {
         view = LayoutInflater.from(parent.getContext()).inflate(R.layout.family_follow_me_item, parent, false);
      }

      return new FollowMeAdapter.CViewHolder(view);
   }
}
