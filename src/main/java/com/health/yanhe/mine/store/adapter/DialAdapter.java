/*
 * Turns the public dials list into RecyclerView rows inflated from dial_watch_item. Each bind
 * fills the name and a size label, and shows a local marker or a current-dial marker according to
 * mode. It then loads the dial image through the b.e loader with a transform based on 12 dp, and
 * attaches a DialItemClickListener that holds the row's position. The row count is read from the
 * list size on each call.
 */
package com.health.yanhe.mine.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.response.WatchDialBean;

import h.e.a.b;
import h.e.a.f_2;
import h.e.a.k.q.c.x;
import h.e.a.o.e_2;
import app.base.core.watch.WatchDialManager;
import app.base.core.image.ImageUrl;
import app.base.core.mine.store.adapter.DialImageTarget;
import app.base.core.mine.store.adapter.DialItemClickListener;
import app.base.core.mine.store.adapter.DialUrlImageTarget;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DialAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<WatchDialBean> dials = new ArrayList();
    /**
     * Mode 0 allows the local marker and mode 1 allows the current-dial marker; any other value
     * hides both.
     */
    public int mode;

    public static class CViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_dial)
        public AppCompatImageView ivImage;
        @BindView(R.id.iv_local)
        public AppCompatImageView ivLocal;
        @BindView(R.id.tv_current_watch)
        public TextView tvCurrent;
        @BindView(R.id.tv_dial_name)
        public TextView tvName;
        @BindView(R.id.tv_dial_size)
        public TextView tvSize;

        public CViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public DialAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return this.dials.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final CViewHolder cViewHolder = (CViewHolder) viewHolder;
        cViewHolder.tvName.setText(this.dials.get(i).getName());
        // Size is divided by 1000 and rounded, so 15600 shows as 16kb.
        cViewHolder.tvSize.setText(Math.round(this.dials.get(i).getSize() / 1000.0f) + "kb");
        // Visibility 0 is View.VISIBLE and 8 is View.GONE.
        cViewHolder.ivLocal.setVisibility(this.dials.get(i).isLocal() && this.mode == 0 ? 0 : 8);
        WatchDialManager manager = WatchDialManager.Holder.instance;
        // With no current dial, tvCurrent is hidden.
        if (manager.currentDial.d() != null) {
            // Rows are matched by dial position against currentDial.d(), and only in mode 1.
            cViewHolder.tvCurrent.setVisibility(this.dials.get(i).getDialPos() == manager.currentDial.d().getDialPos() && this.mode == 1 ? 0 : 8);
        } else {
            cViewHolder.tvCurrent.setVisibility(8);
        }
        // TextUtils.isEmpty is true for null or empty, so such a URL goes to g as is with
        // DialImageTarget, while a non-empty one is wrapped in ImageUrl.
        if (TextUtils.isEmpty(this.dials.get(i).getImgUrl())) {
            f_2 loader = b.e(this.context);
            String imgUrl = this.dials.get(i).getImgUrl();
            // The transform is built from 12 dp converted to pixels for this context, the same as
            // in the other branch.
            loader.g(imgUrl).a(e_2.v(new x(AutoSizeUtils.dp2px(this.context, 12.0f)))).x(new DialImageTarget(this, cViewHolder));
        } else {
            f_2 loader = b.e(this.context);
            ImageUrl imageUrl = new ImageUrl(this.dials.get(i).getImgUrl());
            h.e.a.e_2 request = loader.c();
            // use the url wrapper as the request's model
            request.K = imageUrl;
            request.N = true;
            request.a(e_2.v(new x(AutoSizeUtils.dp2px(this.context, 12.0f)))).x(new DialUrlImageTarget(this, cViewHolder));
        }
        // The listener keeps the position i bound here.
        cViewHolder.itemView.setOnClickListener(new DialItemClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new CViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dial_watch_item, viewGroup, false));
    }
}
