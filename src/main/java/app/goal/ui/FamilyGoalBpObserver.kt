/*
 * Observer that rebuilds the blood-pressure panel of FamilyGoalBpActivity when the standard value
 * changes. It resolves -1 to the stored standard and picks a layout for the standard. For a known
 * standard it also sets the two pickers back to the activity's saved indices. It then inflates the
 * layout into the emptied container and posts the current systolic and diastolic values to it.
 */
package app.goal.ui

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.helper.AppNotifySetter
import com.health.yanhe.doctornew.R
import com.health.yanhe.goal.FamilyGoalBpActivity

internal class FamilyGoalBpObserver<T>(private val activity: FamilyGoalBpActivity) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // A non-null value that is not an Int throws ClassCastException; -1 means use the standard
        // kept by AppNotifySetter.
        var type = value as Int?
        if (type != null && type == -1) {
            type = AppNotifySetter.getBpStandard()
        }
        // Emptied first so that only one panel is ever in the container after this call.
        FamilyGoalBpActivity.getBinding(activity).bpDataContainer.removeAllViews()
        val rootId: Int
        // Values 1, 0, 2 and 3 each pick their own layout, for example 3 gives
        // bp_data_show_view_jp; null or any other value falls back to the _cn layout and leaves
        // the pickers untouched.
        when {
            type != null && type == 1 -> {
                rootId = R.layout.bp_data_show_view
                FamilyGoalBpActivity.getBinding(activity).sbpPicker.value =
                    activity.sbpIndex
                FamilyGoalBpActivity.getBinding(activity).dbpPicker.value =
                    activity.dbpIndex
            }
            type != null && type == 0 -> {
                rootId = R.layout.bp_data_show_view_cn
                FamilyGoalBpActivity.getBinding(activity).sbpPicker.value =
                    activity.sbpIndex
                FamilyGoalBpActivity.getBinding(activity).dbpPicker.value =
                    activity.dbpIndex
            }
            type != null && type == 2 -> {
                rootId = R.layout.bp_data_show_view_eu
                FamilyGoalBpActivity.getBinding(activity).sbpPicker.value =
                    activity.sbpIndex
                FamilyGoalBpActivity.getBinding(activity).dbpPicker.value =
                    activity.dbpIndex
            }
            type != null && type == 3 -> {
                rootId = R.layout.bp_data_show_view_jp
                FamilyGoalBpActivity.getBinding(activity).sbpPicker.value =
                    activity.sbpIndex
                FamilyGoalBpActivity.getBinding(activity).dbpPicker.value =
                    activity.dbpIndex
            }
            else -> rootId = R.layout.bp_data_show_view_cn
        }
        // The container is passed for layout params only (attachToRoot false), so the view is
        // added on the next line.
        val rootView = DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, rootId,
                FamilyGoalBpActivity.getBinding(activity).bpDataContainer, false, null).root
        FamilyGoalBpActivity.getBinding(activity).bpDataContainer.addView(rootView)
        // Runs after the new panel is attached, so the current values land in the fresh views.
        activity.postShowData(activity, activity.getSbpValue(), activity.getDbpValue())
    }
}
