/*
 * Runs one of four click behaviours picked by type. These are: showing a one-item popup menu
 * anchored to the clicked view; stopping and then restarting a transfer through the screen's
 * presenter; or forwarding the click to an optional listener and then closing a dialog or an item
 * holder. The fields are fixed at construction and read on every click, and a type outside 0 to 3
 * does nothing.
 */
package com.health.yanhe.bpvip;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.LayoutPopOneTextBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.dialog.AlertDialogBuilder;
import app.dialog.ItemHolder;
import app.gartaro.ota.BaseDfuPresenter;
import com.health.yanhe.mine.mvp.MVPBaseActivity;
import mvp.BasePresenter;

import app.helper.DensityUtils;

import popup.AnchorPopupBuilder;
import popup.AnchorPopupFactory;

import epoxy.vip.TitleMenu;

import click.ViewClickHelper;

import java.util.Objects;

/**
 * One listener shared by several screens. type decides what target and extra must hold: 0 Activity
 * and TitleMenu, 1 the dial install screen (an MVPBaseActivity) and AlertDialogBuilder, 2 a nullable
 * OnClickListener and AlertDialogBuilder, 3 ItemHolder and a nullable OnClickListener. A mismatched
 * pair fails with ClassCastException.
 */
public final class ActionMenuClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                Activity activity = (Activity) target;
                TitleMenu firstMenu = (TitleMenu) extra;
                // Both values fail fast here when null, before any view is inflated.
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(firstMenu, "$firstMenu");
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                LayoutPopOneTextBinding binding = LayoutPopOneTextBinding.inflate(layoutInflater);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(activity.layoutInflater)");
                binding.tvFirst.setText(firstMenu.getTitle());
                binding.ivFirst.setBackgroundResource(firstMenu.getIcon());
                // A fresh popup is built on every click, so no popup state carries over between
                // clicks.
                AnchorPopupBuilder builder = AnchorPopupFactory.create(activity);
                builder.direction = 1;
                builder.contentView = binding.getRoot();
                builder.radius = DensityUtils.dp2px(8);
                builder.offsetX = DensityUtils.dp2px(20);
                builder.offsetY = DensityUtils.dp2px(5);
                builder.outsideTouchable = true;
                builder.focusable = true;
                builder.gravity = 3;
                ConstraintLayout constraintLayout = binding.clFirst;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.clFirst");
                // Tapping the row closes the popup first, so it is gone when the menu action runs.
                ViewClickHelper.onClick(constraintLayout, false, () -> {
                    builder.dismiss();
                    firstMenu.getAction().invoke();
                    return Unit.INSTANCE;
                }, 3);
                // Anchors the popup to the view that was clicked.
                builder.show(view);
                return;
            case 1:
                MVPBaseActivity dialInstallActivity = (MVPBaseActivity) target;
                AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) extra;
                Intrinsics.checkNotNullParameter(dialInstallActivity, "this$0");
                Intrinsics.checkNotNullParameter(alertDialogBuilder, "$lowDialog");
                BasePresenter basePresenter = dialInstallActivity.presenter;
                // The presenter must be non-null and a BaseDfuPresenter, or the click fails before
                // stopTransfer runs.
                Intrinsics.checkNotNull(basePresenter);
                ((BaseDfuPresenter) basePresenter).stopTransfer();
                // The presenter field is read again after stopTransfer, then toReadyDfu runs; the
                // dialog is dismissed only after both calls return.
                BasePresenter basePresenter2 = dialInstallActivity.presenter;
                Intrinsics.checkNotNull(basePresenter2);
                ((BaseDfuPresenter) basePresenter2).toReadyDfu();
                alertDialogBuilder.dismiss();
                return;
            case 2:
                View.OnClickListener onClickListener = (View.OnClickListener) target;
                AlertDialogBuilder alertDialogBuilder2 = (AlertDialogBuilder) extra;
                Intrinsics.checkNotNullParameter(alertDialogBuilder2, "this$0");
                // Only the dialog is required to be non-null; a null listener is skipped and the
                // dialog still closes.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                alertDialogBuilder2.dismiss();
                return;
            case 3:
                ItemHolder itemHolder = (ItemHolder) target;
                View.OnClickListener onClickListener2 = (View.OnClickListener) extra;
                Objects.requireNonNull(itemHolder);
                if (onClickListener2 != null) {
                    onClickListener2.onClick(view);
                }
                // As in type 2, the holder is dismissed after any listener has run, whether or not
                // a listener was given.
                itemHolder.dismiss();
                return;
        }
    }

    /**
     * Arguments arrive in target, extra, type order, unlike the field order.
     */
    public ActionMenuClickListener(Object target, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }
}
