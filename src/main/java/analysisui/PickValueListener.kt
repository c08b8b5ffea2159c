/*
 * Turns a NumberPicker position into an answer value and stores it in the shared IntRef. The
 * offset depends on the question id: 50 for id 1, 80 for id 2, 20 for id 3, and 50 otherwise.
 */
package analysisui

import android.widget.NumberPicker
import com.health.yanhe.healthanalysis.viewmodel.QuestionItem
import kotlin.jvm.internal.Ref

class PickValueListener(val pickValue: Ref.IntRef, val item: QuestionItem) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(view: NumberPicker, oldValue: Int, newValue: Int) {
        when (item.id) {
            1 -> pickValue.element = newValue + 50
            2 -> pickValue.element = newValue + 80
            3 -> pickValue.element = newValue + 20
            else -> pickValue.element = newValue + 50
        }
    }
}
