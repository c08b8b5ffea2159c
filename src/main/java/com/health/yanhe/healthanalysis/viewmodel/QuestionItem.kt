package com.health.yanhe.healthanalysis.viewmodel

/**
 * One question of an assessment: its title, the hint of its single answer (option0), that answer
 * (option1, xnxgSingText as the field shows it) and the chosen row of a two-row question (select).
 */
data class QuestionItem(
    val id: Int = 0,
    val title: String = "",
    val option0: String = "",
    val option1: String = "",
    val select: Int = -1,
    val xnxgSingText: String = ""
)
