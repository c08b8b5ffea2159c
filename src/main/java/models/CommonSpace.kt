package models

import app.epoxy.models.CommonSpaceBindingModel_
import com.airbnb.epoxy.ModelCollector

/** An empty row of the given height between a list's rows (common_space). */
fun ModelCollector.commonSpace(block: CommonSpaceBindingModel_.() -> Unit) = add(CommonSpaceBindingModel_().apply(block))
