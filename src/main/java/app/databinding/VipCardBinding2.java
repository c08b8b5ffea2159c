/*
 * Fills a membership card from a VipState: a card background, a description line, a button text
 * view with its own background and caption, and a label with an icon. The label and the
 * description share one text color. setVariable stores the state and sets dirty bit 1, and
 * invalidateAll sets bit 2. executeBindings takes a snapshot of the flags, clears them, derives
 * all seven values in one pass, and writes them to the views when either bit is set. Each value
 * follows the same precedence: hasGold first, then hasNormal, then the level field.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.health.yanhe.App;
import com.health.yanhe.doctornew.R;
import vip.VipState;
import adapters.BindingAdapters;
import resources.ResourceHelper;
import base.AppHolder;

public final class VipCardBinding2 extends AbstractUserHeadBinding {
   /**
    * Description text view from slot 3; it takes the shared text color.
    */
   public final TextView titleView;
   /**
    * Slot 4 view used as the button: it receives the button background and the caption.
    */
   public final TextView subtitleView;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1L;
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final void executeBindings() {
        long flags;
        int textColor = 0;
        Drawable cardDrawable = null;
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The cast tolerates null, and a null state skips the whole derivation below.
        VipState state = (VipState) vipState;
        String description = null;
        String buttonText = null;
        String labelText = null;
        Drawable buttonDrawable = null;
        Drawable iconDrawable = null;
        // With a null state every value stays null and textColor stays 0, yet the write block
        // still runs: it passes null to both setBackground calls, which removes those backgrounds,
        // passes null to the adapter calls, and applies color 0, which is fully transparent, to
        // both texts.
        if((flags & 3L) != 0L && state != null) {
            boolean gold = state.hasGold;
            boolean normal = state.hasNormal;
            description = "数字医疗服务，健康好管家";
            // The second description applies only when neither flag is set and level is neither 1
            // nor 2; for example, no flags with level 0 or level 5 picks it, while level 1 keeps
            // the first.
            if(!gold && !normal && state.level != 1 && state.level != 2) {
                description = "开通会员专享健康服务权益";
            }

            // Icon: the gold flag gives the gold icon and the normal flag the normal icon;
            // otherwise level 1 maps to the normal icon, level 2 to the gold icon, and any other
            // level, 0 included, to the plain icon.
            if(gold) {
                App app = AppHolder.app;
                Object lock = ResourceHelper.lock;
                iconDrawable = ResourceHelper.Drawables.getDrawable(app, R.drawable.icon_healthvip_gold);
            } else if(normal) {
                App app = AppHolder.app;
                Object lock = ResourceHelper.lock;
                iconDrawable = ResourceHelper.Drawables.getDrawable(app, R.drawable.icon_vip_normal);
            } else {
                int level = state.level;
                switch(level) {
                    case 1: {
                        App app = AppHolder.app;
                        Object lock = ResourceHelper.lock;
                        iconDrawable = ResourceHelper.Drawables.getDrawable(app, R.drawable.icon_vip_normal);
                        break;
                    }
                    case 2: {
                        App app = AppHolder.app;
                        Object lock = ResourceHelper.lock;
                        iconDrawable = ResourceHelper.Drawables.getDrawable(app, R.drawable.icon_healthvip_gold);
                        break;
                    }
                    default: {
                        App app = AppHolder.app;
                        Object lock = ResourceHelper.lock;
                        iconDrawable = ResourceHelper.Drawables.getDrawable(app, R.drawable.icon_vip);
                    }
                }
            }

            // Button caption: either flag gives the same caption; without flags, levels 1 and 2
            // each get their own caption, and every other level shares the default.
            if(!gold && !normal) {
                switch(state.level) {
                    case 1:
                        buttonText = "立即升级";
                        break;
                    case 2:
                        buttonText = "立即续费";
                        break;
                    default:
                        buttonText = "立即开通";
                }
            } else {
                buttonText = "立即领取";
            }

            // The label text follows the icon choice, except that level 0 has an explicit case
            // here and shares its text with unknown levels.
            if(gold) {
                labelText = "黄金VIP会员";
            } else if(normal) {
                labelText = "健康VIP会员";
            } else {
                int level = state.level;
                switch(level) {
                    case 0:
                        labelText = "健康会员";
                        break;
                    case 1:
                        labelText = "健康VIP会员";
                        break;
                    case 2:
                        labelText = "黄金VIP会员";
                        break;
                    default:
                        labelText = "健康会员";
                }
            }

            // One color feeds both the label and the description; the flags outrank level, and
            // level 0 and unknown levels both resolve vip_no.
            if(gold) {
                textColor = ResourceHelper.ColorResolver.resolve(AppHolder.app, R.color.vip_gold);
            } else if(normal) {
                textColor = ResourceHelper.ColorResolver.resolve(AppHolder.app, R.color.vip_normal);
            } else {
                int level = state.level;
                switch(level) {
                    case 0:
                        textColor = ResourceHelper.ColorResolver.resolve(AppHolder.app, R.color.vip_no);
                        break;
                    case 1:
                        textColor = ResourceHelper.ColorResolver.resolve(AppHolder.app, R.color.vip_normal);
                        break;
                    case 2:
                        textColor = ResourceHelper.ColorResolver.resolve(AppHolder.app, R.color.vip_gold);
                        break;
                    default:
                        textColor = ResourceHelper.ColorResolver.resolve(AppHolder.app, R.color.vip_no);
                }
            }

            // Reads state.hasGold and state.hasNormal directly, which are the same values as gold
            // and normal, so the precedence matches the blocks above.
            if(state.hasGold) {
                cardDrawable = ResourceHelper.Drawables.getDrawable(AppHolder.app, R.drawable.pic_bg_vip_gold);
            } else if(state.hasNormal) {
                // Having only the normal flag gives the same background as level 1 without flags.
                cardDrawable = ResourceHelper.Drawables.getDrawable(AppHolder.app, R.drawable.pic_bg_vip_no);
            } else {
                int level = state.level;
                switch(level) {
                    case 0:
                        cardDrawable = ResourceHelper.Drawables.getDrawable(AppHolder.app, R.drawable.pic_bg_openvip_no);
                        break;
                    case 1:
                        cardDrawable = ResourceHelper.Drawables.getDrawable(AppHolder.app, R.drawable.pic_bg_vip_no);
                        break;
                    case 2:
                        cardDrawable = ResourceHelper.Drawables.getDrawable(AppHolder.app, R.drawable.pic_bg_vip_gold);
                        break;
                    default:
                        cardDrawable = ResourceHelper.Drawables.getDrawable(AppHolder.app, R.drawable.pic_bg_openvip_no);
                }
            }

            // The button background follows the same three-tier order; for example, no flags with
            // level 1 gives btn_blue_vip_normal_12, the same drawable as the hasNormal branch.
            if(state.hasGold) {
                buttonDrawable = ResourceHelper.Drawables.getDrawable(AppHolder.app, R.drawable.btn_blue_vip_gold_12);
            } else if(state.hasNormal) {
                buttonDrawable = ResourceHelper.Drawables.getDrawable(AppHolder.app, R.drawable.btn_blue_vip_normal_12);
            } else {
                int level = state.level;
                switch(level) {
                    case 0:
                        buttonDrawable = ResourceHelper.Drawables.getDrawable(AppHolder.app, R.drawable.btn_blue_vip_no_12);
                        break;
                    case 1:
                        buttonDrawable = ResourceHelper.Drawables.getDrawable(AppHolder.app, R.drawable.btn_blue_vip_normal_12);
                        break;
                    case 2:
                        buttonDrawable = ResourceHelper.Drawables.getDrawable(AppHolder.app, R.drawable.btn_blue_vip_gold_12);
                        break;
                    default:
                        buttonDrawable = ResourceHelper.Drawables.getDrawable(AppHolder.app, R.drawable.btn_blue_vip_no_12);
                }
            }
        }
        // Bit 1 or bit 2 triggers a write of all seven values at once; there is no per-value mask,
        // so any state change rewrites every view.
        if((flags & 3L) != 0L) {
            ((ShapeableImageView)cardBackground).setBackground(cardDrawable);
            BindingAdapters.setText(titleView, description);
            titleView.setTextColor(textColor);
            subtitleView.setBackground(buttonDrawable);
            BindingAdapters.setText(subtitleView, buttonText);
            BindingAdapters.setDrawable((TextView)vipLabel, iconDrawable);
            BindingAdapters.setText((TextView)vipLabel, labelText);
            ((TextView)vipLabel).setTextColor(textColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 31 is claimed; other ids return false and leave dirtyFlags unchanged.
        boolean handled = true;
        if(31 == variableId) {
            vipState = (VipState)variable;
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(31);
            requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

    public VipCardBinding2(androidx.databinding.DataBindingComponent component, View root) {
        // Five slots with no id map, so all five views are found by their layout tags, and the
        // constructor clears each tag.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, null));
    }

    private VipCardBinding2(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The superclass takes slots 0 to 2 as the card layout, the background image and the
        // label; this class keeps slots 3 and 4 itself.
        super(component, root, (ConstraintLayout)bindings[0], (ShapeableImageView)bindings[1], (TextView)bindings[2]);
        ((ConstraintLayout)cardLayout).setTag(null);
        ((ShapeableImageView)cardBackground).setTag(null);
        // titleView is final, so it is assigned here, after the superclass call and before
        // invalidateAll schedules the first pass.
        this.titleView = (TextView)bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (TextView)bindings[4];
        this.subtitleView.setTag(null);
        ((TextView)vipLabel).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 2 so that the first pass derives and writes every value from whatever vipState
        // currently holds.
        invalidateAll();
    }
}
