/*
 * Shows six fixed HRV pattern rows. Each row displays the image from pictureIds and the title from
 * titleIds at the same position. The four static arrays are parallel, so index i in each describes
 * the same pattern. HrvImageClickListener reads selectedPictureIds and descriptionIds at that
 * index to fill a detail dialog. Row clicks are wired only when listener is set before the row is
 * bound.
 */
package com.health.yanhe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public final class HrvImageAdapter extends RecyclerView.Adapter {

    public Context context;
    public OnImageClickListener listener;

    /**
     * Row images. Its length of 6 sets getItemCount, so every other array here needs at least six
     * entries to keep indexing in range.
     */
    public static final int[] pictureIds = {
            R.drawable.pic_lsd_comet, R.drawable.pic_lsd_rocket, R.drawable.pic_lsd_grenade,
            R.drawable.pic_lsd_rice, R.drawable.pic_lsd_shuttle,
            R.drawable.pic_lsd_torpedo
    };

    /**
     * Per-pattern images used by the detail dialog in place of the row image, at the same index.
     */
    public static final int[] selectedPictureIds = {
            R.drawable.pic_lsd_comet2, R.drawable.pic_lsd_rocket2, R.drawable.pic_lsd_grenade2,
            R.drawable.pic_lsd_rice2, R.drawable.pic_lsd_shuttle2,
            R.drawable.pic_lsd_torpedo2
    };

    public static final int[] titleIds = {
            R.string.hrv_huixing, R.string.hrv_huojian, R.string.hrv_liudan,
            R.string.hrv_mili, R.string.hrv_suo, R.string.hrv_yulei
    };

    public static final int[] descriptionIds = {
            R.string.hrv_huixing_des, R.string.hrv_huojian_des, R.string.hrv_liudan_des,
            R.string.hrv_mili_des, R.string.hrv_suo_des, R.string.hrv_yulei_des
    };

    public interface OnImageClickListener {

    }

    public HrvImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Position runs from 0 to 5 because getItemCount returns pictureIds.length. For example,
        // position 2 shows pic_lsd_grenade titled hrv_liudan.
        holder.ivImage.setBackgroundResource(pictureIds[position]);
        holder.tvTitle.setText(titleIds[position]);
        // The check runs on each bind, so rows bound before listener is assigned stay unclickable
        // until they are rebound.
        if (listener != null) {
            holder.itemView.setOnClickListener(new HrvImageClickListener(this, position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // resolves the layout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_scatter_image_itemdata, viewGroup, false);
        QMUIConstraintLayout cardView = (QMUIConstraintLayout) inflate.findViewById(R.id.card_view);
        return new ViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        // The count is fixed at six and never depends on data.
        return pictureIds.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        public ImageView ivImage;

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
