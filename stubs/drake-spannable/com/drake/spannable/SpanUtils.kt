/*
 * Stand-in for the drake Spannable library (com.drake.spannable), which no registry serves.
 * SpannableX (served) calls these two functions to put its spans on text; only they are here.
 */
@file:JvmName("SpanUtilsKt")

package com.drake.spannable

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Sets [what] (one span, or an array or list of spans) over the whole text and returns the text
 * as a Spannable.
 */
fun CharSequence.setSpan(what: Any?, flags: Int = Spanned.SPAN_INCLUSIVE_EXCLUSIVE): CharSequence {
    val text = this as? Spannable ?: SpannableStringBuilder(this)
    spans(what).forEach { text.setSpan(it, 0, text.length, flags) }
    return text
}

/**
 * Replaces each match of [regex] by what [replacement] returns for it: a text takes the match's
 * place, a span (or spans) is set over the match. With [quoteGroup] only the first group of the
 * match is kept or spanned.
 */
fun CharSequence.replaceSpan(
    regex: Regex,
    quoteGroup: Boolean = false,
    replacement: MatchResult.() -> Any?
): CharSequence {
    val text = SpannableStringBuilder(this)
    var shift = 0
    for (match in regex.findAll(this)) {
        val start = match.range.first + shift
        val end = match.range.last + 1 + shift
        val kept = if (quoteGroup && match.groupValues.size > 1) match.groupValues[1] else match.value
        when (val result = replacement(match)) {
            null -> continue
            is CharSequence -> {
                text.replace(start, end, result)
                shift += result.length - (end - start)
            }
            else -> {
                text.replace(start, end, kept)
                shift += kept.length - (end - start)
                spans(result).forEach {
                    text.setSpan(it, start, start + kept.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
    return text
}

private fun spans(what: Any?): List<Any> = when (what) {
    null -> emptyList()
    is Array<*> -> what.filterNotNull()
    is List<*> -> what.filterNotNull()
    else -> listOf(what)
}
