/*
 * Inflates the HRV screen with no parent and finds its views once. The nested Content and
 * GradeLayout holders search the same root as the top bar, not sub-roots, so each id is looked up
 * in the whole tree. Every property has a non-null Kotlin type, so a missing id throws a
 * NullPointerException while the binding is built.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * View binding of layout/activity_hrv.xml, the HRV screen: the top bar, the shared content (time,
 * grade, its level and the average interval) and the grade bar with its indicator.
 */
class ActivityHrvBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val titleBar: QMUITopBarLayout = rootView.findViewById(R.id.title_bar)
    /**
     * Both holders are built in property initializers, so they exist as soon as the binding does.
     */
    @JvmField val content = Content(rootView)
    @JvmField val gradeLayout = GradeLayout(rootView)

    class Content(root: View) {
        @JvmField val clShare: ConstraintLayout = root.findViewById(R.id.cl_share)
        @JvmField val tvTime: TextView = root.findViewById(R.id.tv_time)
        @JvmField val tvGrade: TextView = root.findViewById(R.id.tv_grade)
        @JvmField val tvLevel: TextView = root.findViewById(R.id.tv_level)
        @JvmField val tvHrv: TextView = root.findViewById(R.id.tv_hrv)
    }

    class GradeLayout(root: View) {
        @JvmField val gradeBar: View = root.findViewById(R.id.grade_bar)
        @JvmField val gradeIndicator: View = root.findViewById(R.id.grade_indicator)
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityHrvBinding(inflater.inflate(R.layout.activity_hrv, null, false))
    }
}
