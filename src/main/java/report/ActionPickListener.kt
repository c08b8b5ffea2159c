package report

import api.RefreshView
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import kotlin.jvm.internal.Ref
import listener.RefreshListener

// The target is either the picked value holder (picker) or the action run on refresh.
class ActionPickListener(val target: Any) : NumberPickerView.d_2,
    RefreshListener {
    /**
     * Needs a Ref.IntRef target and stores newVal.
     */
    override fun g(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        (target as Ref.IntRef).element = newVal
    }

    /**
     * Needs a () -> Unit target, or the cast throws.
     */
    override fun onRefresh(it: RefreshView) {
        (target as () -> Unit).invoke()
    }
}
