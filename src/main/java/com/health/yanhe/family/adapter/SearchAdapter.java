/*
 * Lists SearchInfoRespond results, one row each, with a display name, an avatar and one button.
 * The button's label, text color, background and click listener depend on the result's follow
 * value. Clicks go to a SearchFollowClickListener built from this adapter, the row position and
 * the holder.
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
import com.health.yanhe.family.respond.SearchInfoRespond;

import java.util.ArrayList;

import search.SearchFollowClickListener;

public final class SearchAdapter extends RecyclerView.Adapter {
   /**
    * Takes a row position and that row's holder, typed as SearchItemHolder.
    */
   public SearchAdapter.FollowClickCallback clickCallback;
   public Context context;
   /**
    * Raw list of SearchInfoRespond; each bind step reads the entry at the position again instead
    * of caching it.
    */
   public ArrayList items = new ArrayList();

   public interface FollowClickCallback {
      void onFollowClick(int position, SearchAdapter.SearchItemHolder holder);
   }

   /**
    * Has no methods; CViewHolder implements it so a holder can be passed to FollowClickCallback.
    */
   public interface SearchItemHolder {
   }

   public static class CViewHolder extends RecyclerView.ViewHolder implements SearchItemHolder {
      @BindView(R.id.btn_cancle_follow)
      public AppCompatButton btnCancleFollow;
      @BindView(R.id.iv_head)
      public AppCompatImageView ivHead;
      @BindView(R.id.tv_name)
      public TextView tvName;

      public CViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }

   /**
    * The context is used only for image loading; colors use App.context.
    */
   public SearchAdapter(Context context) {
      this.context = context;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      SearchAdapter.CViewHolder holder = (SearchAdapter.CViewHolder)viewHolder;
      // The name falls back through remarks, nickname, mobile, then email. When all four are empty
      // the TextView is cleared.
      if (!TextUtils.isEmpty(((SearchInfoRespond)this.items.get(position)).getRemarks())) {
         holder.tvName.setText(((SearchInfoRespond)this.items.get(position)).getRemarks());
      } else if (!TextUtils.isEmpty(((SearchInfoRespond)this.items.get(position)).getNickName())) {
         holder.tvName.setText(((SearchInfoRespond)this.items.get(position)).getNickName());
      } else if (!TextUtils.isEmpty(((SearchInfoRespond)this.items.get(position)).getMobile())) {
         holder.tvName.setText(((SearchInfoRespond)this.items.get(position)).getMobile());
      } else if (!TextUtils.isEmpty(((SearchInfoRespond)this.items.get(position)).getEmail())) {
         holder.tvName.setText(((SearchInfoRespond)this.items.get(position)).getEmail());
      } else {
         holder.tvName.setText("");
      }

      Context context = this.context;
      ArrayList items = this.items;
      ViewUtils.loadImage(context, ((SearchInfoRespond)items.get(position)).getImgUrl(), holder.ivHead);
      // The label, color and background are all set on every bind, so a recycled holder shows only
      // the current result's state.
      TextView button = holder.btnCancleFollow;
      int resId;
      // Follow 0 gives apply_attention, color_FFFFFFFF text and btn_blue; any other value, for
      // example 1, gives follow_had, color_FF444444 text and btn_white.
      if (((SearchInfoRespond)this.items.get(position)).getFollow() == 0) {
         resId = R.string.apply_attention;
      } else {
         resId = R.string.follow_had;
      }

      button.setText(resId);
      button = holder.btnCancleFollow;
      Context appContext;
      if (((SearchInfoRespond)this.items.get(position)).getFollow() == 0) {
         appContext = App.context;
         resId = R.color.color_FFFFFFFF;
      } else {
         appContext = App.context;
         resId = R.color.color_FF444444;
      }

      button.setTextColor(ContextCompat.getColor(appContext, resId));
      AppCompatButton followButton = holder.btnCancleFollow;
      int backgroundRes;
      if (((SearchInfoRespond)this.items.get(position)).getFollow() == 0) {
         backgroundRes = R.drawable.btn_blue;
      } else {
         backgroundRes = R.drawable.btn_white;
      }

      followButton.setBackgroundResource(backgroundRes);
      // The listener captures the bind-time position and this holder.
      holder.btnCancleFollow.setOnClickListener(new SearchFollowClickListener(this, position, holder));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Single view type: every row inflates family_follow_item_search.
      return new SearchAdapter.CViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.family_follow_item_search, parent, false));
   }
}
