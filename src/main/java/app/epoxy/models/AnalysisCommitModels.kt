package app.epoxy.models

import com.health.yanhe.doctornew.R
import models.ReportBoundModel

/** An assessment question with one picked value. */
typealias QuestionModel = AnalysisQuestionSingleModel

/** The assessment questions' submit button; [com.health.yanhe.healthanalysis.MultiBindCallback] kind 0 binds it. */
class HealthAnalysisHomeQuestionCommitBindingModel : ReportBoundModel(R.layout.health_analysis_home_question_commit)
