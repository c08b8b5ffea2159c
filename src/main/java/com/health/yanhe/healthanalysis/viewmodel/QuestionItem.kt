package com.health.yanhe.healthanalysis.viewmodel

/**
 * One question of an assessment or of the report's questionnaire: its title, the labels of a
 * two-row question (option0, option1) and the chosen row (select, -1 for none); a question with a
 * single typed answer keeps the hint in option0 and the answer in option1 (shown as xnxgSingText),
 * its unit or extra in ext, and whether its field is open in cascade[0].
 */
data class QuestionItem(
    val id: Int = 0,
    val title: String = "",
    val option0: String = "",
    var option1: String = "",
    val select: Int = -1,
    val ext: String = "",
    val cascade: List<QuestionCascade> = listOf(QuestionCascade())
) {
    val titleText: String get() = title
    val xnxgSingText: String get() = option1
}

/** The open state of a typed answer's field. */
data class QuestionCascade(var showPop: Boolean = false)
