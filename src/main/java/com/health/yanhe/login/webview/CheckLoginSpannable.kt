/*
 * Builds styled text from one body paragraph followed by four source names, each on its own line
 * and made clickable by its own link span.
 */
package com.health.yanhe.login.webview

import com.itxca.spannablex.SpanDsl

val CheckLoginSpannable: SpanDsl.() -> Unit = {
    "从海量的医学文本中抽取候选知识，并将其融入到医学知识图谱中，数据基于国内外开放医疗数据库由专家医生审核。".span { CheckLoginSpanBody(this) }
    newline()

    "中国疾病预防控制中心".span { CdcLinkSpan(this) }
    newline()

    "中华医学会".span { CmaLinkSpan(this) }
    newline()

    "PubMed Central (PMC)".span { PmcLinkSpan(this) }
    newline()

    "Europe PubMed Centra".span { EuropePmcLinkSpan(this) }
}
