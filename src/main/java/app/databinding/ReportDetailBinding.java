/*
 * Binds a report-detail layout of 39 views without writing any data into them. The views form
 * base-info, risk-gauge, blood-pressure, sport, weight and sleep sections. The constructor fills a
 * 39-slot array through viewIndexById, passes fourteen of those views to Page1BaseInfoBinding,
 * clears the root's lookup tag, registers itself on the root and calls invalidateAll. The only
 * state is dirtyFlags: invalidateAll sets bit 1, hasPendingBindings reports any nonzero value, and
 * executeBindings resets it without touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class ReportDetailBinding extends Page1BaseInfoBinding {
   /**
    * Gives each view id its array slot; slot 0 is reserved for the root, so the 38 mapped ids take
    * slots 1 to 38, and the order here fixes the indexes both constructors read.
    */
   public static final SparseIntArray viewIndexById;
    /**
     * Begins with every bit set; the constructor's invalidateAll overwrites it with 1 before any
     * binding pass.
     */
    public long dirtyFlags = -1L;
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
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
            dirtyFlags = 1L;
        }
        // Schedules a binding pass, and because executeBindings only resets the flags, that pass
        // just marks the binding clean again.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Claims every variable id and ignores the value, so setting any variable reports success
        // without changing a view or dirtyFlags.
        return true;
    }

    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.tv_report_title, 1);
        viewIndexById.put(R.id.v_line_info, 2);
        viewIndexById.put(R.id.tv_info, 3);
        viewIndexById.put(R.id.cl_info, 4);
        viewIndexById.put(R.id.tv_account, 5);
        viewIndexById.put(R.id.tv_gender, 6);
        viewIndexById.put(R.id.tv_age, 7);
        viewIndexById.put(R.id.tv_height, 8);
        viewIndexById.put(R.id.tv_weight, 9);
        viewIndexById.put(R.id.v_line_risk, 10);
        viewIndexById.put(R.id.tv_risk, 11);
        viewIndexById.put(R.id.tv_risk_tip, 12);
        viewIndexById.put(R.id.cl_progress, 13);
        viewIndexById.put(R.id.g_line, 14);
        viewIndexById.put(R.id.iv_progress, 15);
        viewIndexById.put(R.id.iv_point, 16);
        viewIndexById.put(R.id.iv_risk, 17);
        viewIndexById.put(R.id.tv_risk_value, 18);
        viewIndexById.put(R.id.cl_bp_risk, 19);
        viewIndexById.put(R.id.cl_bp, 20);
        viewIndexById.put(R.id.tv_bp_title, 21);
        viewIndexById.put(R.id.tv_bp_value, 22);
        viewIndexById.put(R.id.tv_bp_unit, 23);
        viewIndexById.put(R.id.tv_bp_level, 24);
        viewIndexById.put(R.id.cl_risk, 25);
        viewIndexById.put(R.id.tv_risk_title, 26);
        viewIndexById.put(R.id.tv_ask_level, 27);
        viewIndexById.put(R.id.cl_sport, 28);
        viewIndexById.put(R.id.tv_sport_title, 29);
        viewIndexById.put(R.id.tv_sport_value, 30);
        viewIndexById.put(R.id.cl_weight, 31);
        viewIndexById.put(R.id.tv_weight_title, 32);
        viewIndexById.put(R.id.tv_weight_value, 33);
        viewIndexById.put(R.id.tv_weight_level, 34);
        viewIndexById.put(R.id.cl_sleep, 35);
        viewIndexById.put(R.id.tv_sleep_title, 36);
        viewIndexById.put(R.id.tv_sleep_value, 37);
        viewIndexById.put(R.id.tv_sleep_level, 38);
    }

    public ReportDetailBinding(androidx.databinding.DataBindingComponent component, View root) {
        // Requests 39 slots: one for the root plus one for each of the 38 mapped ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 39, null, viewIndexById));
    }

    private ReportDetailBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The superclass takes fourteen views in its own parameter order, not slot order: iv_point
        // from slot 16 first, then the account, age, ask-level, BP level, BP value, gender,
        // height, risk value, sleep value, sport value, weight, weight level and weight value text
        // views.
        super(component, root, (AppCompatImageView)bindings[16], (TextView)bindings[5], (TextView)bindings[7], (TextView)bindings[27], (TextView)bindings[24], (TextView)bindings[22], (TextView)bindings[6], (TextView)bindings[8], (TextView)bindings[18], (TextView)bindings[37], (TextView)bindings[30], (TextView)bindings[9], (TextView)bindings[34], (TextView)bindings[33]);
        ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
        TextView tvAccount = (TextView)bindings[5];
        TextView tvAge = (TextView)bindings[7];
        TextView tvAskLevel = (TextView)bindings[27];
        TextView tvBpLevel = (TextView)bindings[24];
        TextView tvBpTitle = (TextView)bindings[21];
        TextView tvBpUnit = (TextView)bindings[23];
        TextView tvBpValue = (TextView)bindings[22];
        TextView tvGender = (TextView)bindings[6];
        TextView tvHeight = (TextView)bindings[8];
        TextView tvInfo = (TextView)bindings[3];
        TextView tvReportTitle = (TextView)bindings[1];
        TextView tvRisk = (TextView)bindings[11];
        TextView tvRiskTip = (TextView)bindings[12];
        TextView tvRiskTitle = (TextView)bindings[26];
        TextView tvRiskValue = (TextView)bindings[18];
        TextView tvSleepLevel = (TextView)bindings[38];
        TextView tvSleepTitle = (TextView)bindings[36];
        TextView tvSleepValue = (TextView)bindings[37];
        TextView tvSportTitle = (TextView)bindings[29];
        TextView tvSportValue = (TextView)bindings[30];
        TextView tvWeight = (TextView)bindings[9];
        TextView tvWeightLevel = (TextView)bindings[34];
        TextView tvWeightTitle = (TextView)bindings[32];
        TextView tvWeightValue = (TextView)bindings[33];
        ConstraintLayout clBpRisk = (ConstraintLayout)bindings[19];
        ConstraintLayout clBp = (ConstraintLayout)bindings[20];
        ConstraintLayout clInfo = (ConstraintLayout)bindings[4];
        ConstraintLayout clProgress = (ConstraintLayout)bindings[13];
        ConstraintLayout clRisk = (ConstraintLayout)bindings[25];
        ConstraintLayout clSleep = (ConstraintLayout)bindings[35];
        ConstraintLayout clSport = (ConstraintLayout)bindings[28];
        ConstraintLayout clWeight = (ConstraintLayout)bindings[31];
        Guideline gLine = (Guideline)bindings[14];
        AppCompatImageView ivPoint = (AppCompatImageView)bindings[16];
        AppCompatImageView ivProgress = (AppCompatImageView)bindings[15];
        AppCompatImageView ivRisk = (AppCompatImageView)bindings[17];
        View vLineInfo = (View)bindings[2];
        View vLineRisk = (View)bindings[10];

        // Clears the tag that mapBindings used to locate the root layout.
        rootLayout.setTag(null);
        // Attaches this binding to the root under the data-binding tag key, where it can be found
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the invalidate bit and schedules the first pass.
        invalidateAll();
    }
}
