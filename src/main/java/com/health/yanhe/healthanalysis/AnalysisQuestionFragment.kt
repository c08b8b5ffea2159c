package com.health.yanhe.healthanalysis

import android.app.AlertDialog
import android.widget.Toast
import analysisui.PickValueListener
import app.epoxy.models.AnalysisQuestionModel
import app.epoxy.models.HealthAnalysisHomeQuestionCommitBindingModel
import app.epoxy.models.QuestionModel
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import app.databinding.HealthAnalysisHomeQuestionSingleBinding
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.health.yanhe.doctornew.R
import com.health.yanhe.healthanalysis.viewmodel.AnalysisStartViewModel
import com.health.yanhe.healthanalysis.viewmodel.QuestionAnswer
import com.health.yanhe.healthanalysis.viewmodel.QuestionItem
import com.health.yanhe.healthanalysis.viewmodel.TotalReport
import com.health.yanhe.healthanalysis.viewmodel.UploadReportBean
import com.health.yanhe.healthanalysis.viewmodel.UploadReportBeanTotal
import com.health.yanhe.newbase.BaseFragment
import com.health.yanhe.newbase.controller.BaseEpoxyController
import kotlin.jvm.internal.Ref

/**
 * The questions of the assessment the start chose: yes / no rows (stroke, hypertension and
 * cardiovascular each through their own binder), the cardiovascular one's picked values, and the
 * submit button.
 */
class AnalysisQuestionFragment : BaseFragment() {
    val viewModel: AnalysisStartViewModel by activityViewModel()

    override fun getTitle(): String = getString(AnalysisStartFragment.titleOf(withState(viewModel) { it.type }))

    override fun createController() = BaseEpoxyController {
        withState(viewModel) { state ->
            val fragment = this@AnalysisQuestionFragment
            val (questions, binder) = when (state.type) {
                0 -> state.bpPr to QuestionOptionsBinderAlt(fragment)
                1 -> state.xnxgPr to ReportVisibilityAndQuestionBinder(fragment)
                else -> state.nzPr to QuestionOptionsBinder(fragment)
            }
            questions.forEach { add(AnalysisQuestionModel().apply { id("q${it.id}"); setItem(it); setListener(binder) }) }
            if (state.type == 1) {
                state.xnxgPrSingle.forEach { add(QuestionModel().apply { id("pick${it.id}"); setItem(it); setListener(AnalysisBindCallback(fragment, 0)) }) }
            }
            add(HealthAnalysisHomeQuestionCommitBindingModel().apply { id("commit"); setListener(MultiBindCallback(fragment, 0)) })
        }
    }

    override fun navigateBack() {
        (activity as HealthAnalysisStartActivity).onBackAction()
    }

    /** Opens the picker of a picked-value question; OK makes the picked value its answer. */
    fun pickValue(item: QuestionItem) {
        val picked = Ref.IntRef()
        val listener = PickValueListener(picked, item)
        val picker = NumberPickerView(requireContext()).apply {
            minValue = 0
            maxValue = 100
            setOnValueChangedListener(listener)
        }
        listener.onValueChange(picker, 0, picker.value)
        AlertDialog.Builder(requireContext())
            .setTitle(item.title)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.updateXnxgSingQuestionSelect(item.id, picked.element.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}

/** Row 0 (yes) or 1 (no) of a stroke question. */
class AnalysisQuestionOption0Click(private val fragment: AnalysisQuestionFragment, private val model: AnalysisQuestionModel) : () -> Unit {
    override fun invoke() = fragment.viewModel.updateNzQuestionSelect(model.item.id, 0)
}

class AnalysisQuestionOption1Click(private val fragment: AnalysisQuestionFragment, private val model: AnalysisQuestionModel) : () -> Unit {
    override fun invoke() = fragment.viewModel.updateNzQuestionSelect(model.item.id, 1)
}

/** Row 0 (yes) or 1 (no) of a hypertension question. */
class AnalysisQuestionOption0AltClick(private val fragment: AnalysisQuestionFragment, private val model: AnalysisQuestionModel) : () -> Unit {
    override fun invoke() = fragment.viewModel.updateBpQuestionSelect(model.item.id, 0)
}

class AnalysisQuestionOption1AltClick(private val fragment: AnalysisQuestionFragment, private val model: AnalysisQuestionModel) : () -> Unit {
    override fun invoke() = fragment.viewModel.updateBpQuestionSelect(model.item.id, 1)
}

/** Row 0 (yes) or 1 (no) of a cardiovascular question. */
class VisibilityQuestionOption0Click(private val fragment: AnalysisQuestionFragment, private val model: AnalysisQuestionModel) : () -> Unit {
    override fun invoke() = fragment.viewModel.updateXnxgQuestionSelect(model.item.id, 0)
}

class VisibilityQuestionOption1Click(private val fragment: AnalysisQuestionFragment, private val model: AnalysisQuestionModel) : () -> Unit {
    override fun invoke() = fragment.viewModel.updateXnxgQuestionSelect(model.item.id, 1)
}

/** A tap on a picked-value question's row, its field or its arrow: the picker opens. */
class AnalysisQuestionFragmentOption1Click(
    private val fragment: AnalysisQuestionFragment,
    private val binding: HealthAnalysisHomeQuestionSingleBinding,
    private val model: QuestionModel
) : () -> Unit {
    override fun invoke() = fragment.pickValue(model.item)
}

typealias AnalysisQuestionFragmentOption2Click = AnalysisQuestionFragmentOption1Click
typealias AnalysisQuestionFragmentOption3Click = AnalysisQuestionFragmentOption1Click

/**
 * The submit button: with every question answered, the answers (yes "1", no "0", a picked value as
 * it is) and the start's base data go to the server, which keeps them as a report; the stroke
 * risk is worked out here (HealthAnalysisUseCase), the other scores by the server. The report's
 * result then opens. An unanswered question refuses the submit.
 */
class AnalysisQuestionCommitClick(
    private val model: HealthAnalysisHomeQuestionCommitBindingModel,
    private val fragment: AnalysisQuestionFragment
) : () -> Unit {
    override fun invoke() {
        withState(fragment.viewModel) { state ->
            val questions = state.questions
            if (questions.any { if (it in state.xnxgPrSingle) it.option1.isEmpty() else it.select == -1 }) {
                Toast.makeText(fragment.requireContext(), R.string.report_ask_unanswered, Toast.LENGTH_SHORT).show()
                return@withState
            }
            val answers = questions.map { QuestionAnswer(it.id, if (it in state.xnxgPrSingle) it.option1 else if (it.select == 0) "1" else "0") }
            val base = state.baseReport
            // the stroke model's values in its order: the age, five answers, the systolic pressure, the other answers
            val score = if (state.type == 2) {
                val values = LinkedHashMap<String, Number>()
                values["age"] = base.age
                answers.take(5).forEach { values["q${it.id}"] = it.answer.toInt() }
                values["bpH"] = base.bpH
                answers.drop(5).forEach { values["q${it.id}"] = it.answer.toInt() }
                HealthAnalysisUseCase.nzCalculate(base.sex, values)
            } else 0
            val upload = UploadReportBeanTotal(score, state.type, UploadReportBean(base.bpH, base.bpL, base.sex, base.age, answers))
            fragment.scopeNetLife {
                val report = Post<TotalReport>("yhe/questionnaire/record/add") { json(upload) }.await()
                (fragment.activity as HealthAnalysisStartActivity).navigator.start(AnalysisReportFragment.newInstance(report))
            }
        }
    }
}
