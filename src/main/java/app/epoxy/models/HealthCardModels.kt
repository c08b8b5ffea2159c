package app.epoxy.models

import models.HealthCardItemModel

/** The health tab's reading cards that HomeHealthModelBinder and HomeHealthClickHandler bind (one model, its own layout each). */
typealias HeartItemModel = HealthCardItemModel<Any>
typealias HrvItemModel = HealthCardItemModel<Any>
typealias WeightItemModel = HealthCardItemModel<Any>
typealias BloodPressureItemModel = HealthCardItemModel<Any>
