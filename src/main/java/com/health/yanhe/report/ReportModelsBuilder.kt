/*
 * Turns one ReportState into the ordered Epoxy models of the blood pressure report screen, and
 * adds nothing while the state has no report detail. invoke adds fixed sections in this order:
 * head, measured data, trend, risk assessment, lifestyle suggestions and the reading list,
 * followed by a spacer and an about footer. Most sections first fill a group from
 * MiscHelpers.createLabelModel and then add that group to the controller, so the order of the
 * addTo calls is the order on screen. Click and bind behaviour goes to binder objects that receive
 * the state, the activity or both. The risk section picks its rows by whether the report carries a
 * uraId.
 */
package com.health.yanhe.report

import app.epoxy.models.BloodPressureReportItemModel
import models.HealthReportBpDataItemModel
import models.HealthReportBpListTimesModel
import app.epoxy.models.BpListTitleModel
import app.epoxy.models.BpTrendItemModel
import app.epoxy.models.CommonSpaceBindingModel_
import app.epoxy.models.CommonTitleItem58Model
import app.epoxy.models.HealthReportAskNoTitleItemModel
import app.epoxy.models.HealthReportBpTrendCharModel
import app.epoxy.models.HealthReportTextItemModel
import app.epoxy.models.HealthReportTimeItemModel
import models.ReportAboutModel
import models.ReportAskEndModel
import app.epoxy.models.ReportAskQuestionItemModel
import app.epoxy.models.ReportBpListHeadModel
import app.epoxy.models.ReportBpListTextItemModel
import app.epoxy.models.ReportHeadModel
import models.ReportImageItemModel
import app.epoxy.models.ReportNoAskHeadModel
import models.HealthReportRiskHeadModel
import models.ReportRiskTitleModel
import app.epoxy.models.ReportTitleContentItemModel
import app.epoxy.models.ReportTitleItemModel
import app.epoxy.models.BloodPressureDataShowModel

import app.helper.AppNotifySetter
import app.helper.DensityUtils
import text.StringUtils
import app.util.MiscHelpers

import report.BpListItemBinder
import report.ReportEatBinder
import report.ReportState
import report.ReportStressBinder
import report.SportImageBinder

import com.airbnb.epoxy.EpoxyController
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.doctornew.R

/**
 * Passed to withState as its callback, so it runs against one state snapshot per controller build
 * and keeps nothing between builds.
 */
internal class ReportModelsBuilder(
    private val controller: EpoxyController,
    private val activity: HealthReportDetailActivity,
) : (ReportState) -> Unit {
    /**
     * Every model is created again on each call; the string ids let Epoxy match rows from one
     * build to the next.
     */
    override fun invoke(state: ReportState) {
        // With a null reportDetail the method returns before adding any model, so this build
        // leaves the controller empty.
        val reportDetail = state.reportDetail ?: return
        val report = reportDetail.report
        run {
            ReportHeadModel().apply {
                withHeadId()
                setItem(report)
                // The head binder gets the state, this model and the activity, so it can read
                // report data and act on the screen when bound.
                setListener(ReportHeadBinder(state, this, activity))
            }.addTo(controller)
        }

        run {
            // Measured-data section: a title, the report period, the table header, the readings
            // and numbered notes, all inside one group.
            val bpDataGroup = MiscHelpers.createLabelModel(
                "bp_data",
                R.layout.group_base_bottom_padding_16
            )
            ReportTitleItemModel().apply {
                id("bp_data_title")
                setTitle(activity.getString(R.string.FA0658))
            }.also { bpDataGroup.add(it) }
            HealthReportTimeItemModel().apply {
                id("bp_data_time")
                // st and et are multiplied by 1000 before formatting, so they are read as seconds;
                // for example st = 90 becomes 90000 ms. The trend and list sections build the same
                // period string again.
                setTime("${activity.dateFormat.format(report.st * 1000)} - ${activity.dateFormat.format(report.et * 1000)}")
            }.also { bpDataGroup.add(it) }
            HealthReportBpDataItemModel().apply {
                withHeader()
                // ReportPdfBinder gets 0 here, while the risk head in the uraId branch gets the
                // same class with 1; both share the state.
                setListener(ReportPdfBinder(state, 0))
            }.also { bpDataGroup.add(it) }

            // A bpType of -1 falls back to the app-wide standard from AppNotifySetter; any other
            // value is used as it is. The reading list repeats this choice, so both sections use
            // the same value.
            val measureSet =
                if (report.bpType == -1) AppNotifySetter.getBpStandard() else report.bpType
            // The chart renderer depends on the chosen standard, so it can only be created after
            // measureSet is settled.
            val entryFiller = ReportHelper.createChartRenderer(measureSet, false)

            BloodPressureDataShowModel().apply {
                showId()
                // reportDetail.vbpList is shown as given; nothing here filters or sorts it.
                list(reportDetail.vbpList)
                listener(ReportDetailBinder(entryFiller, 2))
            }.also { bpDataGroup.add(it) }

            HealthReportTextItemModel().apply {
                id("data_text")
                // The notes are joined with newlines and numbered by hand; this text ends with a
                // newline after item 5, and the trend notes have no trailing newline.
                item(
                    activity.getString(R.string.FA0663) + "\n" +
                            "1." + activity.getString(R.string.FA0664) + "\n" +
                            "2." + activity.getString(R.string.FA0665) + "\n" +
                            "3." + activity.getString(R.string.FA0666) + "\n" +
                            "4." + activity.getString(R.string.FA0667) + "\n" +
                            "5." + activity.getString(R.string.FA0668) + "\n"
                )
            }.also { bpDataGroup.add(it) }

            // The group is added only once all its children are in, so it appears as one unit
            // right after the head.
            bpDataGroup.addTo(controller)
        }
        run {
            val trendGroup = MiscHelpers.createLabelModel(
                "bp_data_trend",
                R.layout.group_base_bottom_padding_16
            )
            ReportTitleItemModel().apply {
                id("bp_trend_title")
                setTitle(activity.getString(R.string.FA0669))
            }.also { trendGroup.add(it) }
            HealthReportTimeItemModel().apply {
                id("bp_trend_time")
                setTime("${activity.dateFormat.format(report.st * 1000)} - ${activity.dateFormat.format(report.et * 1000)}")
            }.also { trendGroup.add(it) }
            BpTrendItemModel().apply {
                assignDefaultId()
                // ReportBpItemBinder takes the state first here; the list head further down builds
                // it with the activity first.
                setClickListener(ReportBpItemBinder(state, activity))
            }.also { trendGroup.add(it) }

            HealthReportBpTrendCharModel().apply {
                setChar()
                // ReportCardBinder gets the state and 1 and runs when the chart is bound, so the
                // chart is filled at bind time and not during this build.
                setBoundListener(ReportCardBinder(state, 1))
            }.also { trendGroup.add(it) }

            HealthReportTextItemModel().apply {
                id("data_text")
                item(
                    activity.getString(R.string.FA0663) + "\n" +
                            "1." + activity.getString(R.string.FA0673) + "\n" +
                            "2." + activity.getString(R.string.FA0674) + "\n" +
                            "3." + activity.getString(R.string.FA0675)
                )
            }.also { trendGroup.add(it) }
            trendGroup.addTo(controller)
        }
        // 风险评估
        run {
            // Both branches below add into this one group, which goes to the controller once,
            // after whichever branch ran.
            val dataGroup = MiscHelpers.createLabelModel(
                "bp_data_risk",
                R.layout.group_base_bottom_padding_16
            )
            //无用户健康档案
            if (report.uraId == null) {
                // Without a uraId the section shows a title, a no-questionnaire head, the first
                // question list, notes and an end row.
                CommonTitleItem58Model().apply {
                    id("nousraid")
                    setTitle(activity.getString(R.string.FA0770))
                }.also { dataGroup.add(it) }

                ReportNoAskHeadModel().apply {
                    withNoAsk()
                }.also { dataGroup.add(it) }

                HealthReportAskNoTitleItemModel().apply {
                    withFirst()
                    setItem(activity.getString(R.string.FA0753))
                }.also { dataGroup.add(it) }
                // Inside this branch the name report refers to the question list from
                // state.prFirstList and shadows the outer report.
                val report = state.prFirstList
                // Each entry gets one question row keyed by its id; an empty list adds no rows,
                // and the spacer and notes still follow.
                report.forEach { s ->
                    ReportAskQuestionItemModel().apply {
                        id(s.id)
                        setItem(s)
                        // This branch wires question rows to
                        // ReportWebLinkBinder.askQuestionBinder, while the uraId branch uses
                        // ReportStressBinder.askQuestion for the same model type.
                        setListener(ReportWebLinkBinder.askQuestionBinder)
                    }.also { dataGroup.add(it) }
                }
                // The ids ask_text8 and ask_text are used again in the other branch; only one
                // branch runs per build, so they never appear together.
                CommonSpaceBindingModel_().setSpaceId("ask_text8").apply {
                    // dpToPx returns a float that toInt truncates: 8 dp at density 2.75 gives 22.0
                    // px and 22, and at density 1.33 it gives 10.64 px and 10.
                    setSpace(DensityUtils.dpToPx(8f).toInt())
                }.also { dataGroup.add(it) }
                HealthReportTextItemModel().apply {
                    id("ask_text")
                    item(
                        activity.getString(R.string.FA0648) + "\n" +
                                activity.getString(R.string.FA0793)
                    )
                }.also { dataGroup.add(it) }

                ReportAskEndModel().apply {
                    withEnd()
                    // The end row comes last, so this branch closes with it after the notes.
                    setEndListener()
                }.also { dataGroup.add(it) }
            }
            //有用户健康档案
            else {
                // With a uraId the section opens with the risk head, whose PDF binder is given 1
                // instead of the 0 used in the data section.
                HealthReportRiskHeadModel().apply {
                    withRisk()
                    setListener(ReportPdfBinder(state, 1))
                }.also { dataGroup.add(it) }

                CommonSpaceBindingModel_().apply {
                    id("risk_first")
                    setSpace(DensityUtils.dpToPx(8f).toInt())
                }.also { dataGroup.add(it) }
                ReportRiskTitleModel().apply {
                    withDefault()
                    setTitle(activity.getString(R.string.FA0753))
                }.also { dataGroup.add(it) }
                // Same rows as the branch without a uraId, keyed by entry id, but with a different
                // listener.
                state.prFirstList.forEach { s ->
                    ReportAskQuestionItemModel().apply {
                        id(s.id)
                        setItem(s)
                        setListener(ReportStressBinder.askQuestion)
                    }.also { dataGroup.add(it) }
                }

                CommonSpaceBindingModel_().setSpaceId("ask_text8").apply {
                    setSpace(DensityUtils.dpToPx(8f).toInt())
                }.also { dataGroup.add(it) }
                HealthReportTextItemModel().apply {
                    id("ask_text")
                    item(
                        activity.getString(R.string.FA0648) + "\n" +
                                activity.getString(R.string.FA0793)
                    )
                }.also { dataGroup.add(it) }
            }

            // Added after either branch, so the risk group always sits between the trend and
            // suggestion sections.
            dataGroup.addTo(controller)
        }
        run {
            // Suggestion section: seven titled topics with the ids eat, weight_control,
            // sport_suggest, drink, smoke, sleep and stress, in that order, separated by 16 dp
            // spacers, with image rows and 8 dp gaps before some notes.
            val suggestGroup = MiscHelpers.createLabelModel(
                "suggest",
                R.layout.group_base_bottom_padding_16
            )
            ReportTitleItemModel().apply {
                id("suggest_title")
                setTitle(activity.getString(R.string.FA0700))
            }.also { suggestGroup.add(it) }

            ReportTitleContentItemModel().apply {
                id("eat")
                setTitle(activity.getString(R.string.FA0701))
                // The body is two resource strings with a blank line between them. Weight, drink,
                // smoke and stress follow the same pattern, while sport and sleep use a single
                // string.
                setContent(activity.getString(R.string.FA0731) + "\n\n" +
                        activity.getString(R.string.FA0732))
            }.also { suggestGroup.add(it) }
            ReportImageItemModel().apply {
                id("eat_image")
                // The image rows differ only in their binder: eat images here, SportImageBinder
                // for the sport topic and stress images at the end.
                setImageBinder(ReportEatBinder.eatImages)
            }.also { suggestGroup.add(it) }
            CommonSpaceBindingModel_().apply {
                id("eat_text8")
                setSpace(DensityUtils.dpToPx(8f).toInt())
            }.also { suggestGroup.add(it) }
            HealthReportTextItemModel().apply {
                id("eat_text")
                item(
                    activity.getString(R.string.FA0703) + "\n" +
                            activity.getString(R.string.FA0704)
                )
            }.also { suggestGroup.add(it) }
            CommonSpaceBindingModel_().apply {
                id("weight_text16")
                // A 16 dp gap truncates the same way as the 8 dp ones: at density 1.33 it is 21.28
                // px, which becomes 21.
                setSpace(DensityUtils.dpToPx(16f).toInt())
            }.also { suggestGroup.add(it) }

            ReportTitleContentItemModel().apply {
                id("weight_control")
                setTitle(activity.getString(R.string.FA0705))
                setContent(activity.getString(R.string.FA0733) + "\n\n" +
                        activity.getString(R.string.FA0734))
            }.also { suggestGroup.add(it) }

            CommonSpaceBindingModel_().apply {
                id("sport_text16")
                setSpace(DensityUtils.dpToPx(16f).toInt())
            }.also { suggestGroup.add(it) }

            ReportTitleContentItemModel().apply {
                id("sport_suggest")
                setTitle(activity.getString(R.string.FA0707))
                setContent(activity.getString(R.string.FA0708))
            }.also { suggestGroup.add(it) }
            // The id weight_image carries SportImageBinder, and the weight_text8 and weight_text
            // rows after it belong to the sport topic's content.
            ReportImageItemModel().apply {
                id("weight_image")
                setImageBinder(SportImageBinder)
            }.also { suggestGroup.add(it) }
            CommonSpaceBindingModel_().apply {
                id("weight_text8")
                setSpace(DensityUtils.dpToPx(8f).toInt())
            }.also { suggestGroup.add(it) }
            HealthReportTextItemModel().apply {
                id("weight_text")
                item(
                    activity.getString(R.string.FA0709) + "\n" +
                            activity.getString(R.string.FA0710) + "\n" +
                            activity.getString(R.string.FA0711)
                )
            }.also { suggestGroup.add(it) }

            CommonSpaceBindingModel_().apply {
                id("drink_text16")
                setSpace(DensityUtils.dpToPx(16f).toInt())
            }.also { suggestGroup.add(it) }
            ReportTitleContentItemModel().apply {
                id("drink")
                setTitle(activity.getString(R.string.FA0712))
                setContent(activity.getString(R.string.FA0735) + "\n\n" +
                        activity.getString(R.string.FA0736))
            }.also { suggestGroup.add(it) }
            CommonSpaceBindingModel_().apply {
                id("smoke_text16")
                setSpace(DensityUtils.dpToPx(16f).toInt())
            }.also { suggestGroup.add(it) }
            ReportTitleContentItemModel().apply {
                id("smoke")
                setTitle(activity.getString(R.string.FA0714))
                setContent(activity.getString(R.string.FA0737) + "\n\n" +
                        activity.getString(R.string.FA0738))
            }.also { suggestGroup.add(it) }

            CommonSpaceBindingModel_().apply {
                id("sleep_text16")
                setSpace(DensityUtils.dpToPx(16f).toInt())
            }.also { suggestGroup.add(it) }
            ReportTitleContentItemModel().apply {
                id("sleep")
                setTitle(activity.getString(R.string.FA0716))
                setContent(activity.getString(R.string.FA0717))
            }.also { suggestGroup.add(it) }
            CommonSpaceBindingModel_().apply {
                id("stress_text16")
                setSpace(DensityUtils.dpToPx(16f).toInt())
            }.also { suggestGroup.add(it) }
            ReportTitleContentItemModel().apply {
                id("stress")
                setTitle(activity.getString(R.string.FA0718))
                setContent(activity.getString(R.string.FA0739) + "\n\n" +
                        activity.getString(R.string.FA0740))
            }.also { suggestGroup.add(it) }
            ReportImageItemModel().apply {
                id("stress_image")
                // The stress image is the last row of the suggestion group, so the group ends with
                // it and no spacer follows.
                setImageBinder(ReportStressBinder.stressImages)
            }.also { suggestGroup.add(it) }

            // The whole suggestion block is added as one group after the risk section.
            suggestGroup.addTo(controller)
        }

        run {
            // Reading list section: head, period, a times row, column titles, up to 20 readings
            // and a closing tip.
            val bpListGroup = MiscHelpers.createLabelModel(
                "bplist",
                R.layout.group_base_bottom_padding_16
            )
            ReportBpListHeadModel().apply {
                setBpListHead()
                setClickListener(ReportBpItemBinder(activity, state))
            }.also { bpListGroup.add(it) }
            HealthReportTimeItemModel().apply {
                id("bp_list_time")
                setTime("${activity.dateFormat.format(report.st * 1000)} - ${activity.dateFormat.format(report.et * 1000)}")
            }.also { bpListGroup.add(it) }

            HealthReportBpListTimesModel().apply {
                withAction()
                // ReportBindHandler receives this model itself together with the activity and the
                // state.
                setListener(ReportBindHandler(this, activity, state))
            }.also { bpListGroup.add(it) }
            BpListTitleModel().apply {
                withTitle()
                setListener(ReportBindingHandler(activity, 1))
            }.also { bpListGroup.add(it) }
            val measureSet =
                if (report.bpType == -1) AppNotifySetter.getBpStandard() else report.bpType
            // Only the first 20 entries of reportDetail.list are shown, in list order: a list of
            // 35 gives 20 rows, and a list of 5 gives 5. Each entry is copied into a
            // VBloodPressure with dt as dayTimestamp and bpType set to measureSet, so every row
            // uses the standard chosen above.
            reportDetail.list.take(20).map { s ->
                VBloodPressure(
                    id = s.id,
                    highPressure = s.highPressure,
                    lowPressure = s.lowPressure,
                    pulse = s.pulse,
                    dayTimestamp = s.dt,
                    bpType = measureSet,
                    rt = s.rt
                )
            }.forEach { s ->
                BloodPressureReportItemModel().apply {
                    // Rows are keyed by reading id, so the ids among the first 20 entries need to
                    // be distinct for Epoxy to tell the rows apart.
                    withItemId(s.id)
                    setItem(s)
                    // Every reading row gets its own BpListItemBinder built from the activity.
                    setBoundListener(BpListItemBinder(activity))
                }.also { bpListGroup.add(it) }
            }
            CommonSpaceBindingModel_().setSpaceId("list_space16").apply {
                setSpace(DensityUtils.dpToPx(16f).toInt())
            }.also { bpListGroup.add(it) }
            ReportBpListTextItemModel().apply {
                setListTip()
            }.also { bpListGroup.add(it) }
            bpListGroup.addTo(controller)
        }

        // The last spacer and the about footer go straight to the controller, outside any group,
        // so they always come last whenever a report detail exists.
        CommonSpaceBindingModel_().setSpaceId("about16").apply {
            setSpace(DensityUtils.dpToPx(16f).toInt())
        }.addTo(controller)

        ReportAboutModel().apply {
            withAbout()
        }.addTo(controller)
    }
}
