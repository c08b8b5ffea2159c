/*
 * On a click, inflates the dial delete popup layout and configures an anchored popup builder with
 * dp-scaled size, offset, arrow and corner radius. It then gives the popup content a click action
 * built from the activity and the builder, and shows the popup anchored to the clicked view.
 */
package com.health.yanhe.mine.store2;

import android.view.LayoutInflater;
import android.view.View;


import com.health.yanhe.doctornew.R;

import app.helper.DensityUtils;

import popup.AnchorPopupBuilder;

import click.ViewClickHelper;

public final class DialInstallDelClickListener implements View.OnClickListener {
    public final Y006DialInstallActivity activity;

    public DialInstallDelClickListener(Y006DialInstallActivity y006DialInstallActivity) {
        this.activity = y006DialInstallActivity;
    }

    @Override
    public final void onClick(View view) {
        final Y006DialInstallActivity activity = this.activity;
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // A null parent means no container layout params are applied to the inflated root; the
        // builder supplies the popup size instead.
        View content = layoutInflater.inflate(R.layout.layout_pop_dial_del, null);
        // The popup is 114 by 32 dp, and each dp value is converted to pixels for this activity's
        // screen density.
        AnchorPopupBuilder builder = new AnchorPopupBuilder(activity, DensityUtils.dp2px(activity, 114), DensityUtils.dp2px(activity, 32));
        builder.direction = 1;
        builder.contentView = content;
        builder.offsetX = DensityUtils.dp2px(activity, 24);
        builder.arrowWidth = DensityUtils.dp2px(activity, 20);
        builder.arrowHeight = DensityUtils.dp2px(activity, 5);
        builder.dimAmount = 0.6f;
        builder.radius = DensityUtils.dp2px(activity, 6);
        builder.outsideTouchable = true;
        builder.focusable = false;
        builder.gravity = 3;
        // Click on the popup content; 3 is the default-argument mask
        ViewClickHelper.onClick(content, false, new DialInstallPopupAction(activity, builder), 3);
        // Called last, after every builder field and the content click handler are set, so the
        // popup opens fully configured.
        builder.show(view);
    }
}
