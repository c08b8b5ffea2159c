/*
 * Builds and shows a two-item popup menu anchored to the clicked view when type is 0, filling each
 * row's text and icon from its TitleMenu. Tapping a row closes the popup and then runs that row's
 * action. Any other type value makes a click do nothing.
 */
package com.health.yanhe.bpvip;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.LayoutPopTwoTextBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.helper.DensityUtils;

import popup.AnchorPopupBuilder;
import popup.AnchorPopupFactory;

import epoxy.vip.TitleMenu;

import click.ViewClickHelper;

/**
 * Shared click listener: type 0 opens a two-item popup menu. (Its other branch was PictureSelector's
 * preview adapter click, which the library keeps as its own listener.)
 */
public final class PreviewMenuClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object firstExtra;
    public final Object secondExtra;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Activity activity = (Activity) target;
                TitleMenu titleMenu = (TitleMenu) firstExtra;
                TitleMenu titleMenu2 = (TitleMenu) secondExtra;
                // All three values fail fast when null, before anything is inflated.
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(titleMenu, "$firstMenu");
                Intrinsics.checkNotNullParameter(titleMenu2, "$secondMenu");
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                LayoutPopTwoTextBinding binding = LayoutPopTwoTextBinding.inflate(layoutInflater);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(activity.layoutInflater)");
                binding.tvFirst.setText(titleMenu.getTitle());
                binding.tvSecond.setText(titleMenu2.getTitle());
                binding.ivFirst.setBackgroundResource(titleMenu.getIcon());
                binding.ivSecond.setBackgroundResource(titleMenu2.getIcon());
                // Both rows share this one builder, so either row dismisses the same popup.
                AnchorPopupBuilder builder = AnchorPopupFactory.create(activity);
                builder.direction = 1;
                builder.contentView = binding.getRoot();
                builder.radius = DensityUtils.dp2px(8);
                builder.offsetX = DensityUtils.dp2px(20);
                builder.offsetY = DensityUtils.dp2px(5);
                builder.outsideTouchable = true;
                builder.focusable = true;
                builder.gravity = 3;
                ConstraintLayout constraintLayout2 = binding.clFirst;
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.clFirst");
                // Dismissing before invoking means the popup is already closed when the first
                // menu's action runs.
                ViewClickHelper.onClick(constraintLayout2, false, () -> {
                    builder.dismiss();
                    titleMenu.getAction().invoke();
                    return Unit.INSTANCE;
                }, 3);
                ConstraintLayout constraintLayout3 = binding.clSecond;
                Intrinsics.checkNotNullExpressionValue(constraintLayout3, "binding.clSecond");
                // Same as the first row, but with the second TitleMenu's action.
                ViewClickHelper.onClick(constraintLayout3, false, () -> {
                    builder.dismiss();
                    titleMenu2.getAction().invoke();
                    return Unit.INSTANCE;
                }, 3);
                // A new popup is made on each click and anchored to the clicked view.
                builder.show(view);
                return;
        }
    }

    /**
     * Constructor order is target, first extra, second extra, then type.
     */
    public PreviewMenuClickListener(Object target, Object firstExtra, Object secondExtra, int type) {
        this.type = type;
        this.target = target;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
    }
}
