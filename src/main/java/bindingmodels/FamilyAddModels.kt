package bindingmodels

import app.epoxy.models.FamilyAddFragmentSelectBindingModel
import app.epoxy.models.FamilyAddFragmentTopPicModel
import com.airbnb.epoxy.ModelCollector

/** The add-member screen's top picture (family_add_fragment_top_pic). */
fun ModelCollector.familyAddTop(block: FamilyAddFragmentTopPicModel.() -> Unit) =
    add(FamilyAddFragmentTopPicModel().apply(block))

/** The add-member screen's relation picker (family_add_fragment_select). */
fun ModelCollector.familyAddSelect(block: FamilyAddFragmentSelectBindingModel.() -> Unit) =
    add(FamilyAddFragmentSelectBindingModel().apply(block))
