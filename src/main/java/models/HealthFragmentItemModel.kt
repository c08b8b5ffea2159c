package models

/** The health tab's data-binding cards, as the tab's binders (home2) receive them. */
typealias HealthFragmentItemModel = com.airbnb.epoxy.DataBindingEpoxyModel
