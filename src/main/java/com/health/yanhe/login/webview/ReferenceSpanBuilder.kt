package com.health.yanhe.login.webview

import com.itxca.spannablex.SpanDsl

/**
 * Builds the reference text: the description first, then the four sources in this order, with a
 * new line between neighbours.
 */
object ReferenceSpanBuilder : Function1<SpanDsl, Unit> {
    override fun invoke(span: SpanDsl) = with(span) {
        "从海量的医学文本中抽取候选知识，并将其融入到医学知识图谱中，数据基于国内外开放医疗数据库由专家医生审核。".span { SpanDescriptionStyle(this) }
        newline()
        "中国疾病预防控制中心".span { ChinaCdcSpanStyle(this) }
        newline()
        "中华医学会".span { CmaSpanStyle(this) }
        newline()
        "PubMed Central (PMC)".span { PmcSpanStyle(this) }
        newline()
        "Europe PubMed Centra".span { EuropePmcSpanStyle(this) }
    }
}
