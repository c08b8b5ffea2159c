package com.health.yanhe.healthanalysis

import android.widget.Toast
import analysisui.OpenPeopleInfoClickListener
import app.epoxy.models.HealthAnalysisHomeStartBindingModel
import app.net.DaoManager
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.BloodPressureDao
import com.health.yanhe.healthanalysis.viewmodel.AnalysisStartState
import com.health.yanhe.healthanalysis.viewmodel.AnalysisStartViewModel
import com.health.yanhe.healthanalysis.viewmodel.BaseReport
import com.health.yanhe.newbase.BaseFragment
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.user.UserHelper
import databinding.HealthAnalysisHomeStartBinding
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId

/**
 * The assessment's start, the root of HealthAnalysisStartActivity: the user's sex and age (from the
 * profile, which "Edit profile" opens) and the latest blood-pressure reading, and the start button
 * that opens the questions.
 */
class AnalysisStartFragment : BaseFragment() {
    companion object {
        /** The title of assessment [type] (0 hypertension, 1 cardiovascular, 2 stroke). */
        fun titleOf(type: Int) = when (type) {
            0 -> R.string.health_report_bp
            1 -> R.string.health_report_xlxg
            else -> R.string.health_report_nzzf
        }
    }

    val viewModel: AnalysisStartViewModel by activityViewModel()

    override fun getTitle(): String = getString(titleOf(withState(viewModel) { it.type }))

    override fun createController() = BaseEpoxyController {
        withState(viewModel) { state ->
            add(HealthAnalysisHomeStartBindingModel().apply {
                setContentId()
                setItem(state)
                setClickListener(OnModelBoundListener<HealthAnalysisHomeStartBindingModel, DataBindingEpoxyModel.DataBindingHolder> { model, holder, position ->
                    StartButtonBinder(this@AnalysisStartFragment, state).onModelBound(model, holder, position)
                    (holder.dataBinding as HealthAnalysisHomeStartBinding).tvGoUser
                        .setOnClickListener(OpenPeopleInfoClickListener(requireActivity(), this@AnalysisStartFragment))
                })
            })
        }
    }

    /** Back on the start screen (from the profile too): the base data are read again. */
    override fun onResume() {
        super.onResume()
        val user = UserHelper.currentUser ?: App.instance.userLive.value
        val bp = DaoManager.daoSession.bloodPressureDao.queryBuilder().orderDesc(BloodPressureDao.Properties.DayTimestamp)
            .where(BloodPressureDao.Properties.Type.eq(0), BloodPressureDao.Properties.UserId.eq(UserHelper.getUserId()))
            .limit(1).list().firstOrNull()
        viewModel.updateBaseReport(BaseReport(bp?.highPressure ?: 0, bp?.lowPressure ?: 0, if (user?.gender == "1") 1 else 0, ageOf(user?.birth.orEmpty())))
    }

    /** The age of a birthday as the profile stores it (epoch milliseconds or yyyy-MM-dd); 0 when unset. */
    private fun ageOf(birth: String): Int {
        val born = when {
            birth.isNotEmpty() && birth.all { it.isDigit() } -> Instant.ofEpochMilli(birth.toLong()).atZone(ZoneId.systemDefault()).toLocalDate()
            birth.length >= 10 -> runCatching { LocalDate.parse(birth.substring(0, 10)) }.getOrNull()
            else -> null
        } ?: return 0
        return Period.between(born, LocalDate.now()).years
    }

    override fun navigateBack() {
        (activity as HealthAnalysisStartActivity).onBackAction()
    }
}

/**
 * The start button: with a blood-pressure reading and an age, the questions of the state's
 * assessment open; else the user is told what is missing.
 */
class AnalysisStartButtonClick(
    private val fragment: AnalysisStartFragment,
    private val model: HealthAnalysisHomeStartBindingModel,
    private val state: AnalysisStartState
) : () -> Unit {
    override fun invoke() {
        val base = withState(fragment.viewModel) { it.baseReport }
        val missing = when {
            base.bpH == 0 -> R.string.analysis_need_bp
            base.age == 0 -> R.string.analysis_need_age
            else -> 0
        }
        if (missing != 0) {
            Toast.makeText(fragment.requireContext(), missing, Toast.LENGTH_SHORT).show()
            return
        }
        (fragment.activity as HealthAnalysisStartActivity).navigator.start(AnalysisQuestionFragment())
    }
}
