package models

/** The Y001 device page's system-update row: a device list row without a tap. */
typealias OtaItemModel = app.epoxy.models.DeviceListItemModel
