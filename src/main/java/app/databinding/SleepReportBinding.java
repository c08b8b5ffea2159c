/*
 * Binds a sleep report card: a percentage bar, four stage rows that each hold an included
 * sleep_time_ui binding, and text views for the total and per-stage percentages. The four included
 * bindings move in step with this one. f() clears this binding's flags and calls g() on each. j()
 * is true if its own flags or any include's j() is set. l() resets the flags, calls l() on each
 * include and then calls s(). q() records which include reported a change, with one bit per
 * include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.sleep.SleepDetailState;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.sleep2.widget.LinearPercentView;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public final class SleepReportBinding extends SleepBindingBase {
    public static final ViewDataBinding.d_2 sleepIncludes = new ViewDataBinding.d_2(22);
    public static final SparseIntArray viewIdMap;

    static {
        // Keys 1 to 4 are the slots of the four stage ConstraintLayouts passed to the base. Each
        // key is paired with a sleep_time_ui binding in slots 5 to 8 respectively.
        sleepIncludes.a(1, new String[] {"sleep_time_ui"}, new int[] {5}, new int[] {R.layout.sleep_time_ui});
        sleepIncludes.a(2, new String[] {"sleep_time_ui"}, new int[] {6}, new int[] {R.layout.sleep_time_ui});
        sleepIncludes.a(3, new String[] {"sleep_time_ui"}, new int[] {7}, new int[] {R.layout.sleep_time_ui});
        sleepIncludes.a(4, new String[] {"sleep_time_ui"}, new int[] {8}, new int[] {R.layout.sleep_time_ui});
        // Slots 9 to 21 are views found by id. Slots 0 to 8 are the root, the four stage layouts
        // and the four includes.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_total, 9);
        viewIdMap.put(R.id.tv_title, 10);
        viewIdMap.put(R.id.tv_time_total, 11);
        viewIdMap.put(R.id.lp_view, 12);
        viewIdMap.put(R.id.gl_line, 13);
        viewIdMap.put(R.id.iv_deep, 14);
        viewIdMap.put(R.id.tv_deep_precent, 15);
        viewIdMap.put(R.id.iv_light, 16);
        viewIdMap.put(R.id.tv_light_precent, 17);
        viewIdMap.put(R.id.iv_eyes, 18);
        viewIdMap.put(R.id.tv_eyes_precent, 19);
        viewIdMap.put(R.id.iv_wake, 20);
        viewIdMap.put(R.id.tv_wake_precent, 21);
    }

    /**
     * Bit values: 1 means the deep include changed, 2 eyes, 4 light, 8 wake, and 32 is set by l().
     * The constructor's l() replaces the initial -1 with 32.
     */
    public long dirtyFlags = -1L;

    public SleepReportBinding(androidx.databinding.f_2 bindingComponent, View root) {
        // 22 slots, numbered 0 to 21.
        this(bindingComponent, root, ViewDataBinding.o(bindingComponent, root, 22, sleepIncludes, viewIdMap));
    }

    // Takes the views and included bindings mapped once from the root layout.
    private SleepReportBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        // Each SleepTimeBinding argument is followed by a percentage TextView: 5 then 15
        // (tv_deep_precent), 7 then 19 (tv_eyes_precent), 6 then 17 (tv_light_precent), 8 then 21
        // (tv_wake_precent). Keep these pairs together when reordering.
        super(bindingComponent, root, (QMUIConstraintLayout) bindings[0], (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[4], (LinearPercentView) bindings[12],
                (SleepTimeBinding) bindings[5], (TextView) bindings[15],
                (SleepTimeBinding) bindings[7], (TextView) bindings[19],
                (SleepTimeBinding) bindings[6], (TextView) bindings[17],
                (TextView) bindings[11], (SleepTimeBinding) bindings[8],
                (TextView) bindings[21]);
        sleepRoot.setTag(null);
        deepLayout.setTag(null);
        this.eyesLayout.setTag(null);
        lightLayout.setTag(null);
        wakeLayout.setTag(null);
        // Each non-null include's j is pointed at this binding.
        if (this.deepTime != null) {
            this.deepTime.j = this;
        }
        if (this.eyesTime != null) {
            this.eyesTime.j = this;
        }
        if (this.lightTime != null) {
            this.lightTime.j = this;
        }
        if (wakeTime != null) {
            wakeTime.j = this;
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        l();
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The includes are visited in the order deep, light, eyes, wake; j() and l() use the same
        // order.
        this.deepTime.g();
        this.lightTime.g();
        this.eyesTime.g();
        wakeTime.g();
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding has no flags of its own; the first include that returns
        // true ends the check.
        if (this.deepTime.j()) {
            return true;
        }
        if (this.lightTime.j()) {
            return true;
        }
        if (this.eyesTime.j()) {
            return true;
        }
        if (wakeTime.j()) {
            return true;
        }
        return false;
    }

    @Override
    public final void l() {
        synchronized (this) {
            // Assigns 32, which drops any pending include bits, before each include is reset.
            dirtyFlags = 32L;
        }
        this.deepTime.l();
        this.lightTime.l();
        this.eyesTime.l();
        wakeTime.l();
        s();
    }

    @Override
    public final boolean q(int localFieldId, Object object, int id) {
        // Field ids: 0 is deep, 1 eyes, 2 light and 3 wake. The flag bits follow this id order (1,
        // 2, 4, 8), while f(), j() and l() visit light before eyes.
        switch (localFieldId) {
            case 0: {
                return onDeepTimeChange((SleepTimeBinding)object, id);
            }
            case 1: {
                return onEyesTimeChange((SleepTimeBinding)object, id);
            }
            case 2: {
                return onLightTimeChange((SleepTimeBinding)object, id);
            }
            case 3: {
                return onWakeTimeChange((SleepTimeBinding)object, id);
            }
        }
        return false;
    }
    private boolean onDeepTimeChange(SleepTimeBinding sleepTimeUi, int id) {
        // In all four handlers only change id 0 sets the bit; any other id returns false.
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onEyesTimeChange(SleepTimeBinding sleepTimeUi, int id) {
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onLightTimeChange(SleepTimeBinding sleepTimeUi, int id) {
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
    private boolean onWakeTimeChange(SleepTimeBinding sleepTimeUi, int id) {
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean v(int variableId, Object value) {
        boolean variableSet = true;
        // 31 is the only accepted id; other ids return false. The value is cast to
        // SleepDetailState, so a non-null value of another type throws ClassCastException, while
        // null passes.
        if (31 == variableId) {
            SleepDetailState state = (SleepDetailState) value;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
