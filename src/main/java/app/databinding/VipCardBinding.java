/*
 * Renders a membership card from a SortItem: the title, icons, card background, badge, colors and
 * action button text all depend on the item's type and claimed flag. setVariable with id 31 stores
 * the item, sets dirty bit 1 and schedules a rebind, while invalidateAll sets bit 2.
 * executeBindings takes a snapshot of the bits, clears them and resolves every drawable and color
 * through App.context. Whenever either bit is set, it writes all the values to the views in one
 * step.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;
import com.health.yanhe.App;
import model.SortItem;

public final class VipCardBinding extends AbstractVipCardBinding {

    /**
     * -1 marks a bind as pending until the constructor's invalidateAll narrows the value to 2.
     */
    public long mDirtyFlags = -1L;
    /**
     * The badge view is kept here rather than in the parent, and the constructor fills it from
     * slot 5.
     */
    public final AppCompatImageView vipBadge;

    public VipCardBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is given: all seven views come from binding tags, with slot 0 being the root
        // container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    // Views are taken from the mapped layout by index
    private VipCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (QMUIRoundButton) bindings[6], (ConstraintLayout) bindings[0],
                (ShapeableImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[4],
                (TextView) bindings[3]);
        actionButton.setTag(null);
        container.setTag(null);
        cardImage.setTag(null);
        vipBadge = (AppCompatImageView) bindings[5];
        vipBadge.setTag(null);
        titleView.setTag(null);
        valueView.setTag(null);
        unitView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SortItem item = this.item;
        int colorNum = 0;
        // Bits 1 and 2: the item was replaced or a full refresh was requested.
        long flagMask = dirtyFlags & 3L;
        String textString = null;
        Drawable drawableIcon1 = null;
        Drawable drawableIcon2 = null;
        Drawable drawableBgShortcut2 = null;
        Drawable drawableBadge = null;
        String valueString = null;
        if (flagMask != 0) {
            // With a null item every value stays null and colorNum stays 0, so texts and
            // backgrounds are cleared and text colors become transparent.
            if (item != null) {
                int type = item.type;
                // Type 1 picks the first literal title; every other type, unknown ones included,
                // picks the second.
                textString = type == 1 ? "健康VIP会员" : "黄金VIP会员";
                if (type == 1) {
                    drawableIcon1 = ContextCompat.getDrawable(App.context, R.drawable.icon_healthvip_normal);
                } else {
                    drawableIcon1 = ContextCompat.getDrawable(App.context, R.drawable.icon_healthvip_gold);
                }
                // Unlike the drawables, the color uses a three-way choice: 1 gives vip_normal, 2
                // gives vip_gold and anything else gives vip_no. For example, type 3 shows the
                // gold drawables with vip_no colors.
                int typeVip = item.type;
                if (typeVip != 1) {
                    if (typeVip != 2) {
                        colorNum = ContextCompat.getColor(App.context, R.color.vip_no);
                    } else {
                        colorNum = ContextCompat.getColor(App.context, R.color.vip_gold);
                    }
                } else {
                    colorNum = ContextCompat.getColor(App.context, R.color.vip_normal);
                }
                if (item.type == 1) {
                    drawableIcon2 = ContextCompat.getDrawable(App.context, R.drawable.pic_bg_healthvipcard_normal);
                } else {
                    drawableIcon2 = ContextCompat.getDrawable(App.context, R.drawable.pic_bg_goldvipcard);
                }
                if (item.type == 1) {
                    drawableBgShortcut2 = ContextCompat.getDrawable(App.context, R.drawable.shape_bg_normal_8);
                } else {
                    drawableBgShortcut2 = ContextCompat.getDrawable(App.context, R.drawable.shape_bg_gold_8);
                }
                // Unclaimed cards show the amount after the ¥ sign and before a literal suffix, so
                // amount 99 gives ¥99 followed by the suffix; claimed cards show a fixed literal.
                if (!item.claimed) {
                    valueString = new StringBuilder().append('¥').append(item.amount).append("立即开通").toString();
                } else {
                    valueString = "立即领取";
                }
                if (item.type == 1) {
                    drawableBadge = ContextCompat.getDrawable(App.context, R.drawable.icon_healthvipbadge_normal);
                } else {
                    drawableBadge = ContextCompat.getDrawable(App.context, R.drawable.icon_goldvipbadge);
                }
            }
        }
        if (flagMask != 0) {
            // Every view is rewritten on each item change, so a null item clears whatever the
            // previous card set.
            TextViewBindingAdapter.setText(actionButton, valueString);
            cardImage.setBackground(drawableIcon2);
            vipBadge.setBackground(drawableBadge);
            titleView.setBackground(drawableBgShortcut2);
            valueView.setTextColor(colorNum);
            // The title text and its start drawable both go on unitView, which uses the same color
            // as valueView.
            TextViewBindingAdapter.setDrawableStart(unitView, drawableIcon1);
            TextViewBindingAdapter.setText(unitView, textString);
            unitView.setTextColor(colorNum);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int selfLayoutRes, Object layoutData) {
        boolean res = false;
        // Only id 31 is accepted; other ids return false without touching state.
        switch ((selfLayoutRes)) {
            case 31:
                item = (SortItem) layoutData;
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                notifyPropertyChanged(31);
                requestRebind();
                res = true;
                break;
            default:
                break;
        }
        return res;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
