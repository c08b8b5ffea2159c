package models

/** Builder interface of the PDF list page's head model, as [com.health.yanhe.report.ReportHeadBinder] takes it. */
interface ReportPdfPage6HeadBuilder

/** Builder interface of the PDF list page's head model, as [com.health.yanhe.report.ReportPdfPageBinder] takes it. */
interface HealthReportPdfPage6HeadBindingModelBuilder

/** Builder interface of the PDF's first-page profile model. */
interface HealthReportPdfPage1BaseInfoBindingModelBuilder
