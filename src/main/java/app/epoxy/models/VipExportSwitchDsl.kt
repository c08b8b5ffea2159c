/*
 * Gives the export chooser's row models builder functions. Each one creates a fresh model, runs
 * the block on it and adds it to the collector, so rows appear in call order.
 */
package app.epoxy.models

import com.airbnb.epoxy.ModelCollector

// The export kind chooser's rows as builder blocks (as Epoxy's generated Kotlin extensions).
fun ModelCollector.vipHomeSwitchTopModel(block: VipHomeSwitchTopModel.() -> Unit) = add(VipHomeSwitchTopModel().apply(block))
/**
 * No default id is set before the block runs.
 */
fun ModelCollector.commonSpaceModel(block: CommonSpaceBindingModel_.() -> Unit) = add(CommonSpaceBindingModel_().apply(block))
fun ModelCollector.bpVipHomeSwitchTitleLayoutBindingModel(block: BpVipHomeSwitchTitleLayoutBindingModel.() -> Unit) = add(BpVipHomeSwitchTitleLayoutBindingModel().apply(block))
fun ModelCollector.vipSwitchModel(block: VipSwitchModel.() -> Unit) = add(VipSwitchModel().apply(block))
fun ModelCollector.vipDataExportModel(block: VipDataExportModel.() -> Unit) = add(VipDataExportModel().apply(block))
