/*
 * Binds three row kinds through Epoxy's bind callback: a question with one numeric input field
 * (kind 0), a report list entry without the top section (kind 3), and the blood-pressure list
 * header (any other kind). Each branch casts owner, model and binding to fixed types, so the kind
 * must match the model the binder is attached to. The numeric question keeps its open or closed
 * state in the first cascade entry of the model item, so the state outlives the view. The bind
 * itself sets only the title and the container ring. The field's input type, the arrow and the
 * line color change only inside the click handlers.
 */
package com.health.yanhe.report

import android.annotation.SuppressLint
import android.app.Activity
import android.text.InputType
import android.view.Gravity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.databinding.HealthAnalysisHomeQuestionSingleBinding
import app.databinding.HealthReportPdfBpListTitleItemBinding
import app.databinding.HealthReportStartReportListItemNoTopBinding
import app.epoxy.models.AnalysisQuestionSingleModel
import app.epoxy.models.HealthReportStartReportListItemNoTopModel
import app.epoxy.models.ListTitleItemModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import q.rorbin.badgeview.QBadgeView
import click.ViewClickHelper

class ReportRowBinder(private val owner: Any, private val kind: Int) : OnModelBoundListener<EpoxyModel<Any>, Any> {

    @SuppressLint("SetTextI18n")
    override fun onModelBound(model: EpoxyModel<Any>, boundObject: Any, position: Int) {
        // Kinds not listed here, 1 included, fall to the title-row branch. (Kind 2 bound a report list
        // model of another version, with fields the list's TotalReport doesn't have; nothing creates it.)
        when (kind) {
            0 -> {
                val activity = owner as HealthAskDetailActivity
                val model = model as AnalysisQuestionSingleModel
                val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as HealthAnalysisHomeQuestionSingleBinding
                binding.tvTitle.text = model.item.titleText
                val ctx = binding.root.context
                // Tapping the container toggles cascade[0].showPop. Opening switches the field to
                // decimal number input, points the arrow up, draws the line blue, focuses the
                // field and asks for the keyboard. Closing sets TYPE_NULL, so the field takes no
                // typing, and grays the line. cascade must hold at least one entry, or the tap
                // throws IndexOutOfBoundsException.
                ViewClickHelper.onClick(binding.clOption0) {
                    model.item.cascade[0].showPop = !model.item.cascade[0].showPop
                    binding.tvOption0.inputType = if (model.item.cascade[0].showPop) {
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    } else {
                        InputType.TYPE_NULL
                    }
                    binding.ivOption0.setImageResource(if (model.item.cascade[0].showPop) R.drawable.ic_016_arrow_up_blue else R.drawable.ic_060_arrow_down_blue_iocn)
                    if (model.item.cascade[0].showPop) {
                        binding.tvOption0.setBackgroundResource(R.drawable.shape_line_1_blue)
                        binding.tvOption0.requestFocus()
                        // showKeyboardNonFocusable gets true when the field opens and is called
                        // without it when it closes.
                        activity.showKeyboardNonFocusable(
                            binding.tvOption0,
                            true
                        )
                    } else {
                        activity.showKeyboardNonFocusable(binding.tvOption0)
                        binding.tvOption0.setBackgroundResource(R.drawable.shape_line_1_gray)
                    }
                }
                // Tapping the field itself always opens it rather than toggling, so a second tap
                // keeps it open. Here showPop is set only after focus and keyboard, and then
                // inputType and the arrow follow it.
                ViewClickHelper.onClick(binding.tvOption0) {
                    binding.tvOption0.setBackgroundResource(R.drawable.shape_line_1_blue)
                    binding.tvOption0.requestFocus()
                    activity.showKeyboardNonFocusable(
                        binding.tvOption0,
                        true
                    )
                    model.item.cascade[0].showPop = true
                    binding.tvOption0.inputType = if (model.item.cascade[0].showPop) {
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    } else {
                        InputType.TYPE_NULL
                    }
                    binding.ivOption0.setImageResource(if (model.item.cascade[0].showPop) R.drawable.ic_016_arrow_up_blue else R.drawable.ic_060_arrow_down_blue_iocn)
                }
                // The arrow repeats the container's toggle, so tapping either flips the same state
                // and gives the same views.
                ViewClickHelper.onClick(binding.ivOption0) {
                    model.item.cascade[0].showPop = !model.item.cascade[0].showPop
                    binding.tvOption0.inputType = if (model.item.cascade[0].showPop) {
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    } else {
                        InputType.TYPE_NULL
                    }
                    binding.ivOption0.setImageResource(if (model.item.cascade[0].showPop) R.drawable.ic_016_arrow_up_blue else R.drawable.ic_060_arrow_down_blue_iocn)
                    if (model.item.cascade[0].showPop) {
                        binding.tvOption0.setBackgroundResource(R.drawable.shape_line_1_blue)
                        binding.tvOption0.requestFocus()
                        activity.showKeyboardNonFocusable(
                            binding.tvOption0,
                            true
                        )
                    } else {
                        activity.showKeyboardNonFocusable(binding.tvOption0)
                        binding.tvOption0.setBackgroundResource(R.drawable.shape_line_1_gray)
                    }
                }
                // The ring reflects whether xnxgSingText holds text, not showPop: blue when
                // non-empty, gray when empty.
                binding.clOption0.background = if (model.item.xnxgSingText.isNotEmpty()) AppCompatResources.getDrawable(
                    ctx,
                    R.drawable.shape_bg_blue_ring_8
                )
                else AppCompatResources.getDrawable(ctx, R.drawable.shape_bg_gray_ring_8)
            }

            3 -> {
                // Same content as the report list entry in ReportCardBinder, read from model.item
                // instead of reportItem.
                val activity = owner as HealthReportStartActivity
                val model = model as HealthReportStartReportListItemNoTopModel
                val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as HealthReportStartReportListItemNoTopBinding
                // st, et and ct are seconds, scaled by 1000L to milliseconds before formatting.
                binding.tvReportPeriod.text = activity.dateFormat.format(model.item.st * 1000L) + "-" + activity.dateFormat.format(model.item.et * 1000L)
                binding.tvCreateTime.text =
                    activity.dateTimeFormat.format(model.item.ct * 1000L).toString()
                // A null itemListener leaves the tap doing nothing.
                ViewClickHelper.onClick(binding.root) {
                    model.itemListener?.invoke()
                }

                // The lookup by fixed id keeps a recycled row at a single badge. Only a row
                // without one gets the gravity, anchor and colors; later binds just refresh the
                // number.
                var qBadgeView = binding.root.findViewById<QBadgeView>(R.id.qBadgeView_id)
                if (qBadgeView == null) {
                    qBadgeView = QBadgeView(binding.root.context)
                    qBadgeView.id = R.id.qBadgeView_id
                    qBadgeView.setBadgeGravity(Gravity.START or Gravity.BOTTOM)
                    qBadgeView.bindTarget(binding.badgeAnchor)
                    // unread == 2 gives badge number 0 and any other value -1, on both the create
                    // and the reuse path.
                    qBadgeView.setBadgeNumber(if (model.item.unread == 2) 0 else -1)
                    qBadgeView.setShowShadow(false)
                    qBadgeView.setBadgeBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.bp_guide_red))
                    qBadgeView.setExactMode(false)
                    qBadgeView.setBadgeTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
                } else {
                    qBadgeView.setBadgeNumber(if (model.item.unread == 2) 0 else -1)
                }
            }

            else -> {
                // Any Activity works as owner here, used only to read strings. Systolic and
                // diastolic headers get (mmHg), and pulse gets the bmp_unit string in parentheses.
                val activity = owner as Activity
                val model = model as ListTitleItemModel
                val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as HealthReportPdfBpListTitleItemBinding
                binding.tvSystolicTitle.text = activity.getString(R.string.FA0676) + "(mmHg)"
                binding.tvDiastolicTitle.text = activity.getString(R.string.FA0677) + "(mmHg)"
                binding.tvPulseTitle.text = activity.getString(R.string.pulse) + "(" + activity.getString(R.string.bmp_unit) + ")"
            }
        }
    }
}
