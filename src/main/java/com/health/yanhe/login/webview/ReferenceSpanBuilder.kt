package com.health.yanhe.login.webview

import com.itxca.spannablex.SpanDsl

/**
 * Builds the reference text: the description first, then the four sources in this order, with a
 * SpanDsl.h call between neighbours.
 */
object ReferenceSpanBuilder : Function1<SpanDsl, Unit> {
    override fun invoke(span: SpanDsl) {
        SpanDsl.j(span, "从海量的医学文本中抽取候选知识，并将其融入到医学知识图谱中，数据基于国内外开放医疗数据库由专家医生审核。", SpanDescriptionStyle)
        SpanDsl.h(span, Unit)
        SpanDsl.j(span, "中国疾病预防控制中心", ChinaCdcSpanStyle)
        SpanDsl.h(span, Unit)
        SpanDsl.j(span, "中华医学会", CmaSpanStyle)
        SpanDsl.h(span, Unit)
        SpanDsl.j(span, "PubMed Central (PMC)", PmcSpanStyle)
        SpanDsl.h(span, Unit)
        SpanDsl.j(span, "Europe PubMed Centra", EuropePmcSpanStyle)
    }
}
