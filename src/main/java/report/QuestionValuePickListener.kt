/*
 * Writes each picked index into a shared IntRef for the caller to read later, shifting it by
 * question id.
 */
package report

import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.health.yanhe.healthanalysis.viewmodel.QuestionItem
import kotlin.jvm.internal.Ref

class QuestionValuePickListener(
    val pickValue: Ref.IntRef,
    val item: QuestionItem
) :
    NumberPickerView.d_2 {
    override fun g(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        // Question 6 offsets the picked index by 50.
        pickValue.element = when (item.id) {
            // Picking index 20 therefore stores 70.
            6 -> newVal + 50
            else -> newVal + 0
        }
    }
}
