/*
 * Connects ScheduleActivity's view fields to the inflated layout, and later lets them go. The
 * constructor takes the activity and the root view holding these ids, looks up each view and
 * writes it into the matching field. unbind, called once the views are no longer needed, sets
 * every one of those fields back to null. The field list in unbind has to match the constructor's,
 * so that no view stays referenced.
 */
package com.health.yanhe.calendar.schedule.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/** Binds the views of the schedule form that ScheduleActivity's @BindView fields name; the add and edit screens add their clicks. */
public class ScheduleActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private ScheduleActivity target;

    /**
     * Every lookup is required: a missing id, or a view of another class, fails here with the
     * quoted field name in the message. The layout, the types below and the activity's fields must
     * therefore change together.
     */
    public ScheduleActivity_ViewBinding(ScheduleActivity target, View source) {
        this.target = target;
        target.etRemindTitle = Utils.findRequiredViewAsType(source, R.id.et_remind_title, "field 'etRemindTitle'", EditText.class);
        target.etRemindNote = Utils.findRequiredViewAsType(source, R.id.et_remind_note, "field 'etRemindNote'", EditText.class);
        target.tvSelectRepeatDay = Utils.findRequiredViewAsType(source, R.id.tv_select_repeat_day, "field 'tvSelectRepeatDay'", TextView.class);
        target.tvSelectRemindeTime = Utils.findRequiredViewAsType(source, R.id.tv_select_remind_time, "field 'tvSelectRemindeTime'", TextView.class);
        target.tvSelectEndtime = Utils.findRequiredViewAsType(source, R.id.tv_select_endtime, "field 'tvSelectEndtime'", TextView.class);
        target.ivSelectStarttime = Utils.findRequiredViewAsType(source, R.id.iv_select_starttime, "field 'ivSelectStarttime'", ImageView.class);
        target.ivSelectEndtime = Utils.findRequiredViewAsType(source, R.id.iv_select_endtime, "field 'ivSelectEndtime'", ImageView.class);
        target.tvSelectStarttime = Utils.findRequiredViewAsType(source, R.id.tv_select_starttime, "field 'tvSelectStarttime'", TextView.class);
        target.ivScheduleBack = Utils.findRequiredViewAsType(source, R.id.iv_schedule_back, "field 'ivScheduleBack'", ImageView.class);
        target.tvScheduleRemind = Utils.findRequiredViewAsType(source, R.id.tv_schedule_remind, "field 'tvScheduleRemind'", TextView.class);
        target.tvScheduleDown = Utils.findRequiredViewAsType(source, R.id.tv_schedule_down, "field 'tvScheduleDown'", TextView.class);
        // The switch is looked up as SwitchCompat, so the layout must hold that class or a
        // subclass at remind_switch.
        target.remindSwitch = Utils.findRequiredViewAsType(source, R.id.remind_switch, "field 'remindSwitch'", SwitchCompat.class);
        // The two remind rows differ in class: the repeat row is a ConstraintLayout and the time
        // row a RelativeLayout. Each must match its layout element.
        target.rlRemindeRepeat = Utils.findRequiredViewAsType(source, R.id.rl_reminde_repeat, "field 'rlRemindeRepeat'", ConstraintLayout.class);
        target.rlRemindeTime = Utils.findRequiredViewAsType(source, R.id.rl_reminde_time, "field 'rlRemindeTime'", RelativeLayout.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", QMUIRoundButton.class);
        target.llSelectEndtime = Utils.findRequiredViewAsType(source, R.id.ll_select_endtime, "field 'llSelectEndtime'", LinearLayout.class);
        target.llSelectStarttime = Utils.findRequiredViewAsType(source, R.id.ll_select_starttime, "field 'llSelectStarttime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ScheduleActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference to the activity before clearing the activity's
        // fields.
        this.target = null;
        // Clearing each field leaves the activity with no reference to these views once it is
        // unbound.
        target.etRemindTitle = null;
        target.etRemindNote = null;
        target.tvSelectRepeatDay = null;
        target.tvSelectRemindeTime = null;
        target.tvSelectEndtime = null;
        target.ivSelectStarttime = null;
        target.ivSelectEndtime = null;
        target.tvSelectStarttime = null;
        target.ivScheduleBack = null;
        target.tvScheduleRemind = null;
        target.tvScheduleDown = null;
        target.remindSwitch = null;
        target.rlRemindeRepeat = null;
        target.rlRemindeTime = null;
        target.btnDelete = null;
        target.llSelectEndtime = null;
        target.llSelectStarttime = null;
    }
}
