/*
 * Shows each followed user as a card in a RecyclerView. followList is read on every bind and on
 * every count query, so whoever changes it must also notify the adapter. Each row gets an avatar,
 * a display name chosen by a fallback chain, a time label, three metric texts and a click listener
 * tied to its position. Sleep minutes pass through formatSleepDuration before display, and
 * ButterKnife fills the row views held by CViewHolder.
 */
package com.health.yanhe.family.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.bean.FollowUserInfo;
import app.helper.ViewUtils;
import me.jessyan.autosize.utils.AutoSizeUtils;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import com.health.yanhe.App;
import app.health.main.family.adapter.FollowItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyFollowAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Starts empty, so getItemCount is 0 until something outside the adapter fills it, and each
     * bind indexes it directly by position.
     */
    public List<FollowUserInfo> followList = new ArrayList<>();

    public MyFollowAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent so its layout params apply, but not attached (false),
        // because RecyclerView attaches rows itself. There is only one view type, so every holder
        // is a CViewHolder.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_family_info_list_item, parent, false);
        return new CViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder bvh, int position) {
        // The cast holds because onCreateViewHolder only ever returns CViewHolder.
        CViewHolder holder = (CViewHolder)bvh;
        ViewUtils.loadImage(context,followList.get(position).getImgUrl(),holder.ivHead);
        holder.tvName.setText(getMianName(position));

        // The pattern gives the month without padding, the day as two digits and a 24-hour clock,
        // in the default locale and time zone. A new formatter is built on each bind.
        SimpleDateFormat sdf = new SimpleDateFormat("M/dd HH:mm");
        // A zero day timestamp falls back to the current time. Any other value is treated as
        // seconds and scaled to milliseconds, so 86400 becomes 86,400,000. The long literal makes
        // the product a long even if the getter returns an int.
        long dayTimestamp = followList.get(position).getDayTimestamp() == 0 ? System.currentTimeMillis() : followList.get(position).getDayTimestamp()*1000L;
        String format = sdf.format(dayTimestamp);
        holder.tvTime.setText(format);
        // A light card shadow under each row.
        QMUIConstraintLayout card = (QMUIConstraintLayout) holder.itemView;
        // 12 dp is converted to pixels for the current screen density before it is given to the
        // shadow.
        card.setShadowElevation(AutoSizeUtils.dp2px(context, 12));
        card.setShadowAlpha(0.5f);
        // Only the high value decides whether the default placeholder is shown. Otherwise the text
        // is "high/low", so 120 and 80 give "120/80".
        holder.tvBp.setText(followList.get(position).getHighBp() ==0 ? context.getResources().getString(R.string.health_default_value) : followList.get(position).getHighBp() +"/"+followList.get(position).getLowBp() );
        // tvBo shows the sleep duration. Zero sleep gets the placeholder, and any other value goes
        // through formatSleepDuration and is then converted to a plain String.
        holder.tvBo.setText(followList.get(position).getSleep() ==0? context.getResources().getString(R.string.health_default_value) : new StringBuilder().append(formatSleepDuration(followList.get(position).getSleep())).append("").toString());
        // tvHr shows the step count, with zero mapped to the placeholder.
        holder.tvHr.setText(followList.get(position).getStep() ==0 ? context.getResources().getString(R.string.health_default_value) : String.valueOf(followList.get(position).getStep()));
        // The listener receives this adapter and the position as it was at bind time, not a live
        // adapter position.
        holder.itemView.setOnClickListener(new FollowItemClickListener(this,position));
    }

    // Sleep minutes as hours and minutes, numbers and units in their own text styles
    private SpannableStringBuilder formatSleepDuration(int sleep) {
        // Resources and spans come from App.context, not from the adapter's context field.
        Context appContext = App.context;
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        // Numbers are appended with styleList and units with style1. SPAN_EXCLUSIVE_EXCLUSIVE
        // covers exactly the appended text, so a span does not grow over later appends.
        if (sleep != 0) {
            int hours = sleep / 60;
            // Under an hour only the minutes are shown, so 45 gives "45" followed by the minute
            // unit.
            if (hours == 0) {
                builder.append("" + sleep % 60, new TextAppearanceSpan(appContext, R.style.styleList), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(appContext.getResources().getString(R.string.unit_min), new TextAppearanceSpan(appContext, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                int minutes = sleep % 60;
                // Whole hours drop the minutes, so 120 gives "2" followed by the hour unit.
                if (minutes == 0) {
                    builder.append("" + hours, new TextAppearanceSpan(appContext, R.style.styleList), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(appContext.getResources().getString(R.string.unit_hour), new TextAppearanceSpan(appContext, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Mixed values show both parts, so 135 gives "2", the hour unit, "15", the
                    // minute unit.
                    builder.append("" + hours, new TextAppearanceSpan(appContext, R.style.styleList), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(appContext.getResources().getString(R.string.unit_hour), new TextAppearanceSpan(appContext, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append("" + minutes, new TextAppearanceSpan(appContext, R.style.styleList), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(appContext.getResources().getString(R.string.unit_min), new TextAppearanceSpan(appContext, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            // Zero gives "0", the hour unit, "0", the minute unit, with each unit padded by spaces
            // on both sides. The non-zero branches put units straight after the numbers.
            builder.append("0", new TextAppearanceSpan(appContext, R.style.styleList), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" " + appContext.getResources().getString(R.string.unit_hour) + " ", new TextAppearanceSpan(appContext, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("0", new TextAppearanceSpan(appContext, R.style.styleList), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" " + appContext.getResources().getString(R.string.unit_min) + " ", new TextAppearanceSpan(appContext, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Returns the first non-empty value of remarks, nickname, mobile and email, or "" if all are
     * empty. TextUtils.isEmpty treats null and "" as empty, but a string of spaces counts as
     * present and is returned.
     */
    private String getMianName(int position) {
        FollowUserInfo followUserInfo = followList.get(position);
        if (!TextUtils.isEmpty(followUserInfo.getRemarks())) {
            return followUserInfo.getRemarks();
        } else if (!TextUtils.isEmpty(followUserInfo.getNickName())) {
            return followUserInfo.getNickName();
        } else if (!TextUtils.isEmpty(followUserInfo.getMobile())) {
            return followUserInfo.getMobile();
        } else if (!TextUtils.isEmpty(followUserInfo.getEmail())) {
            return followUserInfo.getEmail();
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return followList.size();
    }

    /**
     * Holds the avatar and the five text views of one row. The ButterKnife.bind call in the
     * constructor fills all six fields through MyFollowAdapter$CViewHolder_ViewBinding, which
     * throws if any id is missing from the row layout.
     */
    public static class CViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        public AppCompatImageView ivHead;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_bp_value)
        public TextView tvBp;
        @BindView(R.id.tv_heart_value)
        public TextView tvHr;
        @BindView(R.id.tv_bo_value)
        public TextView tvBo;
        @BindView(R.id.tv_time)
        public TextView tvTime;


        public CViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
