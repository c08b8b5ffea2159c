/*
 * Binds a weight detail screen: a swipe-refresh wrapper around a nested scroll view with value,
 * BMI and target texts, a level row, a horizontally scrolling line chart, empty-state and content
 * groups, a card and a bottom navigation bar. The public constructor maps 36 slots through the id
 * map. The private one casts the slots and passes 27 of them to the base in the base's parameter
 * order. It then clears the root's tag, stores itself with setRootTag and schedules a first pass.
 * No variables are bound: setVariable keeps nothing and executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.weight.widget.WeightLineCharView;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public final class WeightDetailBinding extends BaseWeightDetailBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with all bits set, so a pass is pending from construction.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots run from 1 to 35 in the order listed, with slot 0 as the root, so the array below
        // needs 36 entries. Adding a view needs both a new slot and a larger count.
        sparseIntArray.put(R.id.rl_refresh, 1);
        sparseIntArray.put(R.id.nest_scrollview, 2);
        sparseIntArray.put(R.id.tv_time, 3);
        sparseIntArray.put(R.id.tv_weight_value, 4);
        sparseIntArray.put(R.id.tv_unit, 5);
        sparseIntArray.put(R.id.tv_bmi, 6);
        sparseIntArray.put(R.id.tv_bmi_level, 7);
        sparseIntArray.put(R.id.v_target_line, 8);
        sparseIntArray.put(R.id.tv_target_value, 9);
        sparseIntArray.put(R.id.sv_char, 10);
        sparseIntArray.put(R.id.line_char, 11);
        sparseIntArray.put(R.id.gl_center, 12);
        sparseIntArray.put(R.id.gl_start, 13);
        sparseIntArray.put(R.id.gl_end, 14);
        sparseIntArray.put(R.id.iv_no_data, 15);
        sparseIntArray.put(R.id.tv_empty_tip, 16);
        sparseIntArray.put(R.id.gp_empty, 17);
        sparseIntArray.put(R.id.gp_content, 18);
        sparseIntArray.put(R.id.gp_bmi, 19);
        sparseIntArray.put(R.id.tv_level_0, 20);
        sparseIntArray.put(R.id.tv_level_1, 21);
        sparseIntArray.put(R.id.tv_level_2, 22);
        sparseIntArray.put(R.id.ll_weight, 23);
        sparseIntArray.put(R.id.v_point, 24);
        sparseIntArray.put(R.id.ll_level, 25);
        sparseIntArray.put(R.id.tv_0, 26);
        sparseIntArray.put(R.id.tv_1, 27);
        sparseIntArray.put(R.id.tv_2, 28);
        sparseIntArray.put(R.id.tv_3, 29);
        sparseIntArray.put(R.id.tv_dsp, 30);
        sparseIntArray.put(R.id.cv_card, 31);
        sparseIntArray.put(R.id.tv_title, 32);
        sparseIntArray.put(R.id.atv_info, 33);
        sparseIntArray.put(R.id.tv_weight_abtn, 34);
        sparseIntArray.put(R.id.bottom_nav, 35);
    }

    public WeightDetailBinding(DataBindingComponent bindingComponent, View view) {
        // 36 is the highest slot in the id map, 35, plus one for the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 36, null, sViewsWithIds));
    }

    // The layout's views are mapped once and shared by the base constructor and the tag resets.
    private WeightDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The positions must match the base constructor, not the slot order. The bottom navigation
        // bar (slot 35) comes first, and the target line view (slot 8) comes last.
        super(bindingComponent, view, (BottomNavigationBar) bindings[35], (QMUIConstraintLayout) bindings[31],
                (Group) bindings[19], (Group) bindings[18], (Group) bindings[17], (WeightLineCharView) bindings[11],
                (View) bindings[23], (NestedScrollView) bindings[2], (SwipeRefreshLayout) bindings[1],
                (HorizontalScrollView) bindings[10], (TextView) bindings[26], (TextView) bindings[27],
                (TextView) bindings[28], (TextView) bindings[29], (TextView) bindings[6], (TextView) bindings[7],
                (AppCompatTextView) bindings[30], (TextView) bindings[20], (TextView) bindings[21],
                (TextView) bindings[22], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[5],
                (TextView) bindings[34], (TextView) bindings[4], (View) bindings[24], (View) bindings[8]);
        AppCompatTextView infoText = (AppCompatTextView) bindings[33];
        Guideline centerGuideline = (Guideline) bindings[12];
        Guideline endGuideline = (Guideline) bindings[14];
        Guideline startGuideline = (Guideline) bindings[13];
        AppCompatImageView noDataImage = (AppCompatImageView) bindings[15];
        LinearLayout levelLayout = (LinearLayout) bindings[25];
        TextView emptyTip = (TextView) bindings[16];
        TextView titleText = (TextView) bindings[32];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since nothing reads the flags beyond the zero check in
            // hasPendingBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Every id returns true, and its value is discarded.
        return true;
    }
}
