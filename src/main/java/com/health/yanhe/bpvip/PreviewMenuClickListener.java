package com.health.yanhe.bpvip;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import databinding.LayoutPopTwoTextBinding;

import kotlin.jvm.internal.Intrinsics;

import app.helper.DensityUtils;

import com.health.yanhe.doctornew.R;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;

import popup.AnchorPopupBuilder;
import popup.AnchorPopupFactory;

import epoxy.vip.TitleMenu;

import click.ViewClickHelper;

/**
 * Shared click listener: type 0 opens a two-item popup menu, and any other type is passed to the
 * preview adapter. What target, firstExtra and secondExtra must hold depends on type.
 */
public final class PreviewMenuClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object firstExtra;
    public final Object secondExtra;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            // target must be an Activity and both extras must be TitleMenu; each null check throws
            // before anything is inflated.
            case 0:
                Activity activity = (Activity) target;
                TitleMenu titleMenu = (TitleMenu) firstExtra;
                TitleMenu titleMenu2 = (TitleMenu) secondExtra;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(titleMenu, "$firstMenu");
                Intrinsics.checkNotNullParameter(titleMenu2, "$secondMenu");
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                int i = LayoutPopTwoTextBinding.initFlag;
                DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.g_2.a;
                // Inflated with no parent; the binding root becomes the popup content.
                LayoutPopTwoTextBinding binding = (LayoutPopTwoTextBinding) ViewDataBinding.k(layoutInflater, R.layout.layout_pop_two_text, null);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(activity.layoutInflater)");
                binding.tvFirst.setText(titleMenu.title);
                binding.tvSecond.setText(titleMenu2.title);
                binding.ivFirst.setBackgroundResource(titleMenu.icon);
                binding.ivSecond.setBackgroundResource(titleMenu2.icon);
                AnchorPopupBuilder builder = AnchorPopupFactory.create(activity);
                builder.mode = 1;
                builder.contentView = binding.d_4;
                builder.setRadius(DensityUtils.dp2px(8));
                // Offsets are in dp and converted to pixels, so placement is the same across
                // screen densities.
                builder.offsetX = DensityUtils.dp2px(20);
                builder.offsetY = DensityUtils.dp2px(5);
                builder.outsideTouchable = true;
                builder.focusable = true;
                builder.gravity = 3;
                ConstraintLayout constraintLayout2 = binding.clFirst;
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.clFirst");
                // Each row gets its own handler holding the shared builder and its own menu item.
                // Both are attached before show().
                ViewClickHelper.setClickListener(constraintLayout2, false, new TitleBarHelperKt$addRightMenuTwo$1$1(builder, titleMenu), 3);
                ConstraintLayout constraintLayout3 = binding.clSecond;
                Intrinsics.checkNotNullExpressionValue(constraintLayout3, "binding.clSecond");
                ViewClickHelper.setClickListener(constraintLayout3, false, new TitleBarHelperKt$addRightMenuTwo$1$2(builder, titleMenu2), 3);
                builder.show(view);
                return;
            // Any type other than 0 expects a LocalMedia, a String and a ViewGroup in that order.
            default:
                PictureExternalPreviewActivity.SimpleFragmentAdapter.e((LocalMedia) target, (String) firstExtra,
                        (ViewGroup) secondExtra, view);
                return;
        }
    }

    public PreviewMenuClickListener(Object target, Object firstExtra, Object secondExtra, int type) {
        this.type = type;
        this.target = target;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
    }
}
