/*
 * Shows family messages in a RecyclerView whose rows can be swiped to reveal a delete action.
 * getItemViewType maps request codes 100 to 102 to the layout with buttons and every other code to
 * the plain layout, and onCreateViewHolder inflates that layout and applies the one shared swipe
 * config. onBindViewHolder then fills in the name, avatar, time and text, and sets buttons, styles
 * and listeners according to msgType. The messages list is read by index on every call, so any
 * change to it must be followed by the matching adapter notification.
 */
package com.health.yanhe.family.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.respond.MessageRespond;
import app.helper.ViewUtils;

import lib.health.app.family.adapter.AgreeClickListener;
import lib.health.app.family.adapter.DisagreeClickListener;
import lib.swipe.menu.item.SwipeConfig;
import lib.swipe.menu.item.SwipeViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MessageAdapter extends RecyclerView.Adapter {

    public ActionListener listener;
    /**
     * Built once in the constructor and applied to every holder, so all rows share the same delete
     * icon, size, padding and colours.
     */
    public final SwipeConfig swipeConfig;
    /**
     * Formats times as year-month-day and 24-hour hours:minutes, in the device's default time
     * zone.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Read directly by position in every callback, so getItemCount and the bound rows follow
     * whatever this list holds at that moment.
     */
    public List<MessageRespond> messages = new ArrayList<>();
    public Context context;

    public interface ActionListener {
    }

    public MessageAdapter(Context context) {
        this.context = context;

        SwipeConfig.Builder config = new SwipeConfig.Builder();
        // Icon size and padding are both 16dp, converted to pixels with AutoSize's scaling for
        // this context.
        config.iconSize = AutoSizeUtils.dp2px(context, 16);
        config.textColor = Color.WHITE;

        config.padding = AutoSizeUtils.dp2px(this.context, 16);
        config.setIcon(this.context.getDrawable(R.drawable.icon_delete));
        // Colour in ARGB form; the leading FF makes it fully opaque.
        config.backgroundColor = 0xFFFF6E6E;
        swipeConfig = config.build();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Example: msgType "101" returns 1 and inflates family_message_btn_item, while "104" returns 0
     * and inflates family_message_item. A null msgType also returns 0, because "100".equals(null)
     * is false.
     */
    @Override
    public int getItemViewType(int position) {
        // Request messages (100-102) use the layout with action buttons
        if (("100".equals(messages.get(position).getMsgType())
                || "101".equals(messages.get(position).getMsgType())
                || "102".equals(messages.get(position).getMsgType()))) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which creates only CViewHolder, so this cast
        // matches both view types.
        CViewHolder cHolder = (CViewHolder) holder;
        MessageRespond respond = messages.get(position);
        // Falls back from nickname to mobile to email to an empty string. TextUtils.isEmpty treats
        // both null and "" as missing, so an empty nickname with a set mobile shows the mobile.
        cHolder.tvName.setText(!TextUtils.isEmpty(respond.getNickName()) ? respond.getNickName() : (!TextUtils.isEmpty(respond.getMobile()) ? respond.getMobile() : (!TextUtils.isEmpty(respond.getEmail()) ? respond.getEmail() : "")));
        ViewUtils.loadImage(context, messages.get(position).getImgUrl(), cHolder.ivHead);
        // msgTime is parsed as milliseconds since the epoch. A null or non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        cHolder.tvTime.setText(
                "" + timeFormat.format(Long.parseLong(messages.get(position).getMsgTime())));
        if (("100".equals(messages.get(position).getMsgType())
                || "101".equals(messages.get(position).getMsgType())
                || "102".equals(messages.get(position).getMsgType()))) {
            // Holders are recycled between rows, so each branch below sets visibility, text, style
            // and listeners itself instead of relying on what the previous row left behind.
            cHolder.btnGroup.setVisibility(View.VISIBLE);
            cHolder.tvMessage.setText(R.string.apply_health_data);
            // Code 100 is the pending case: both buttons are shown, and each gets a listener built
            // from this adapter and the holder.
            if ("100".equals(messages.get(position).getMsgType())) {
                cHolder.btnDisagree.setVisibility(View.VISIBLE);
                cHolder.btnDisagree.setText(R.string.refuse_apply);
                cHolder.btnDisagree.setTextColor(context.getResources().getColor(R.color.white));
                cHolder.btnDisagree.setBackgroundResource(R.drawable.btn_blue);
                cHolder.btnAgree.setVisibility(View.VISIBLE);
                cHolder.btnAgree.setOnClickListener(
                        new AgreeClickListener(this, cHolder));
                cHolder.btnDisagree.setOnClickListener(
                        new DisagreeClickListener(this, cHolder));
            }
            if ("101".equals(messages.get(position).getMsgType())) {
                // The listener is cleared because this holder may have shown a code 100 row
                // before; btnDisagree then serves only as a status label.
                cHolder.btnDisagree.setOnClickListener(null);
                cHolder.btnDisagree.setVisibility(View.VISIBLE);
                cHolder.btnDisagree.setText(R.string.agreed);
                cHolder.btnDisagree.setBackgroundResource(R.drawable.btn_white);
                cHolder.btnDisagree.setTextColor(context.getResources().getColor(R.color.color_ff444444));
                cHolder.btnAgree.setVisibility(View.GONE);
            }
            if ("102".equals(messages.get(position).getMsgType())) {
                cHolder.btnDisagree.setOnClickListener(null);
                cHolder.btnDisagree.setText(R.string.refused);
                cHolder.btnDisagree.setBackgroundResource(R.drawable.btn_white);
                cHolder.btnDisagree.setTextColor(context.getResources().getColor(R.color.color_ff444444));
                cHolder.btnDisagree.setVisibility(View.VISIBLE);
                cHolder.btnAgree.setVisibility(View.GONE);
            }
        } else {
            // Plain rows hide the button group and btnAgree, so recycled holders do not keep
            // buttons from a request row.
            cHolder.btnGroup.setVisibility(View.GONE);
            cHolder.btnAgree.setVisibility(View.GONE);
            // A null msgType throws NullPointerException here; codes not listed clear tvMessage.
            switch (messages.get(position).getMsgType()) {
                case "104":
                    cHolder.tvMessage.setText(R.string.agree_follow_request);
                    break;
                case "103":
                    cHolder.tvMessage.setText(R.string.refuse_follow);
                    break;
                case "105":
                    cHolder.tvMessage.setText(R.string.refuse_follow_request);
                    break;
                case "106":
                    cHolder.tvMessage.setText(R.string.cancel_follow);
                    break;
                default:
                    cHolder.tvMessage.setText("");
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Matches the values returned by getItemViewType: 1 uses the layout with buttons, anything
        // else uses the plain one.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.family_message_btn_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.family_message_item, parent, false);
        }

        // The holder's constructor binds all seven views as required, so both layouts must contain
        // every bound id.
        CViewHolder holder = new CViewHolder(view);
        holder.applySwipeConfig(swipeConfig);
        return holder;
    }

    /**
     * Row holder whose view fields are filled by ButterKnife.bind when it is constructed; it also
     * takes the swipe config through SwipeViewHolder.
     */
    public static class CViewHolder extends SwipeViewHolder {

        @BindView(R.id.iv_head)
        public AppCompatImageView ivHead;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.btn_disagree)
        public TextView btnDisagree;
        @BindView(R.id.btn_agree)
        public TextView btnAgree;
        @BindView(R.id.tv_message)
        public TextView tvMessage;
        @BindView(R.id.btn_group)
        public Group btnGroup;
        @BindView(R.id.tv_time)
        public TextView tvTime;

        public CViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
