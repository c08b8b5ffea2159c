package models

import app.epoxy.models.DialWatchItemBindingModel
import com.airbnb.epoxy.ModelCollector

/** The dial row's Kotlin builder, as the Epoxy processor writes it for the dial pages. */
fun ModelCollector.dialWatchItem(init: DialWatchItemBindingModel.() -> Unit) = add(DialWatchItemBindingModel().apply(init))
