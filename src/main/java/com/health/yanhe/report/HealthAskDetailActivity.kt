/*
 * Shows the health questionnaire as an Epoxy list built from ReportAskViewModel state and sends
 * its answers to the server. onCreate injects the router extras, builds the list (profile card,
 * one row per question, submit button) and seeds the nine questions whose ids the submit step
 * reads back by number. A typed answer reaches the view model only when its field is closed
 * through showKeyboardNonFocusable. askDetailReportAction checks that every question is answered,
 * posts the answers, asks the server to generate a report, then opens that report and finishes the
 * activity.
 */
package com.health.yanhe.report

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import app.api.ApiPaths
import app.epoxy.models.AnalysisQuestionModel
import app.epoxy.models.AnalysisQuestionSingleModel
import app.epoxy.models.HealthReportAskDetailInfoModel
import app.helper.HealthViewModel2
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.health.yanhe.doctornew.R
import com.health.yanhe.healthanalysis.viewmodel.QuestionItem
import com.health.yanhe.module.request.ReportAskNoBpReq
import com.health.yanhe.module.request.ReportIdreq
import com.health.yanhe.module.response.SnaqResp
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import databinding.ActivityHealthReportAskBinding
import models.ReportQuestionCommitModel
import report.ReportAskViewModel

/** The profile editor the questionnaire's profile card opens. */
typealias UserInfoEditActivity = com.health.yanhe.mine.PeopleInfoActivity

/**
 * The health questionnaire's questions ("/report/ask_detail", from the ask start). "hasBp" tells
 * whether the user has blood-pressure readings of the last 7 days. It lists the profile card, the
 * questions of ReportAskNoBpReq (two-row ones answered yes / no, typed ones in their field) and
 * the button that sends the answers and generates the report.
 */
@Route(path = "/report/ask_detail")
class HealthAskDetailActivity : RxAppCompatActivity(), MavericksView {
    /**
     * typedQuestions decides both the kind of row a question gets and how askDetailReportAction
     * checks whether it is answered.
     */
    companion object {
        const val index = 0

        /** The questions with a typed answer: total, HDL and LDL cholesterol, waistline. */
        val typedQuestions = setOf(3, 4, 5, 6)
    }

    @JvmField
    @Autowired(name = "hasBp")
    var hasBp: Boolean = false

    val tag = "yhe_HealthAskDetailActivity"

    /**
     * Mavericks creates this lazily, scoped to the activity; askDetailReportAction reads its state
     * through withState.
     */
    val viewModel: ReportAskViewModel by viewModel()

    /**
     * Set in onCreate, so showKeyboardNonFocusable must not run before onCreate.
     */
    lateinit var binding: ActivityHealthReportAskBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Autowired fields from the launching intent's extras; this must happen before
        // those fields are read.
        ARouter.getInstance().inject(this)
        binding = ActivityHealthReportAskBinding.inflate(layoutInflater)
        binding.topBar.addLeftImageButton(R.drawable.icon_arrow_left_white, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { finish() }
        binding.topBar.setTitle(R.string.FA0764)
        // Each build reads the current state once and adds every row again, so a row's content
        // always comes from the state at build time.
        binding.recyclerView.setController(BaseEpoxyController {
            withState(viewModel) { state ->
                add(HealthReportAskDetailInfoModel().apply {
                    setUserInfo()
                    setItem(state.askUserInfo)
                    setBoundListener(ReportDetailBinder(this@HealthAskDetailActivity, 0))
                })
                state.list.forEach { item ->
                    val model = if (item.id in typedQuestions) AnalysisQuestionSingleModel() else AnalysisQuestionModel()
                    model.setListener(if (item.id in typedQuestions) ReportRowBinder(this@HealthAskDetailActivity, 0) else ReportCardBinder(this@HealthAskDetailActivity, 0))
                    // Using the question id as the model id keeps row ids stable across rebuilds,
                    // so Epoxy updates rows in place instead of recreating them.
                    add(model.apply { id(item.id.toLong()); setItem(item) })
                }
                add(ReportQuestionCommitModel().setListener(ReportBindingHandler(this@HealthAskDetailActivity, 0)).apply { id("commit") })
            }
        }.apply { setDebugLoggingEnabled(false) })
        // Requests a new build after every state change, so answers and profile updates appear
        // without further calls.
        viewModel.onEach { binding.recyclerView.requestModelBuild() }
        setContentView(binding.root)
        val yes = getString(R.string.report_ask_yes)
        val no = getString(R.string.report_ask_no)
        // Ids 1-9 are the numbers askDetailReportAction looks up: the yes / no questions get the
        // two option labels, the typed ones (3-6) a unit.
        viewModel.updateAsk(listOf(
            QuestionItem(1, getString(R.string.report_ask_smoking), yes, no),
            QuestionItem(2, getString(R.string.report_ask_diabetes), yes, no),
            QuestionItem(3, getString(R.string.report_ask_tc), "mmol/L"),
            QuestionItem(4, getString(R.string.report_ask_hdlc), "mmol/L"),
            QuestionItem(5, getString(R.string.report_ask_ldlc), "mmol/L"),
            QuestionItem(6, getString(R.string.report_ask_waistline), "cm"),
            QuestionItem(7, getString(R.string.report_ask_salinity), yes, no),
            QuestionItem(8, getString(R.string.report_ask_drinkers), yes, no),
            QuestionItem(9, getString(R.string.report_ask_fhocd), yes, no)
        ))
        // The observer passes the current user's profile to the profile card at the top of the
        // list.
        HealthViewModel2.getInstance().userLive.observe(this, AskUserInfoObserver(this))
    }

    /**
     * Opens ([show]) or closes a typed answer's field: the keyboard shows or hides, and a closed
     * field's text becomes its question's answer.
     */
    fun showKeyboardNonFocusable(view: EditText, show: Boolean = false) {
        // With show true the method only raises the keyboard and writes nothing; every answer is
        // written on the hide path.
        val input = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (show) {
            input.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            return
        }
        input.hideSoftInputFromWindow(view.windowToken, 0)
        // A view outside the list has no containing row, and the method then returns without
        // saving its text.
        val row = binding.recyclerView.findContainingItemView(view) ?: return
        val model = binding.recyclerView.getChildViewHolder(row).let { (it as com.airbnb.epoxy.EpoxyViewHolder).model }
        if (model is AnalysisQuestionSingleModel) {
            // Only single-field rows store text, trimmed, under their question's id; for
            // two-option rows the keyboard is just hidden.
            viewModel.updateSingQuestion(model.item.id, view.text.toString().trim())
        }
    }

    /**
     * Same effect as the onEach subscription: the list is rebuilt from the current state.
     */
    override fun invalidate() {
        binding.recyclerView.requestModelBuild()
    }
}

/**
 * The questionnaire's submit button (ReportBindingHandler kind 0): with every question answered,
 * the answers go to the server and a report is generated and opened; else the user is told.
 */
fun askDetailReportAction(activity: HealthAskDetailActivity) {
    (activity.currentFocus as? EditText)?.let { activity.showKeyboardNonFocusable(it) }
    withState(activity.viewModel) { state ->
        val answers = state.list.associateBy { it.id }
        // Select 0 (the first option, "yes") sends 1; any other value, or a question that is
        // missing, sends 0.
        fun choice(id: Int) = if (answers[id]?.select == 0) 1 else 0
        // Null when the stored text does not parse: "5.2" gives 5.2f, while "" or "abc" gives
        // null.
        fun typed(id: Int) = answers[id]?.option1?.toFloatOrNull()
        // A single unanswered question stops the submit: a typed question whose text does not
        // parse, or a two-option question still at select -1.
        if (state.list.any { if (it.id in HealthAskDetailActivity.typedQuestions) typed(it.id) == null else it.select == -1 }) {
            Toast.makeText(activity, R.string.report_ask_unanswered, Toast.LENGTH_SHORT).show()
            return@withState
        }
        // Questions 3-6 are passed as floats, except the waistline, which is cut to an Int, so
        // 85.7 becomes 85.
        val request = ReportAskNoBpReq(
            choice(1), choice(2), typed(3)!!, typed(4)!!, typed(5)!!, typed(6)!!.toInt(), choice(7), choice(8), choice(9)
        )
        // The calls run in order inside a scope tied to the activity's lifecycle. If either
        // request throws, nothing after it runs, so the report opens and the activity closes only
        // after both requests succeed.
        activity.scopeNetLife {
            Post<SnaqResp>(ApiPaths.snaqAdd) { json(request) }.await()
            val report = Get<ReportIdreq>(ApiPaths.generateReport).await()
            // The report detail page receives the new report's id under the "reportId" extra.
            ARouter.getInstance().build("/report/detail").withString("reportId", report.reportId).navigation()
            activity.finish()
        }
    }
}
