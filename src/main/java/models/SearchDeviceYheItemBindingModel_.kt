package models

/** The Epoxy name of the search row model (app.epoxy.models.SearchDeviceItemModel, layout search_device_yhe_item). */
typealias SearchDeviceYheItemBindingModel_ = app.epoxy.models.SearchDeviceItemModel
