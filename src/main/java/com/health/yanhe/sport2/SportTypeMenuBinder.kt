/*
 * Supplies the body of the sport type PopMenu. The inflated layout's root is cast to an
 * EpoxyRecyclerView, which throws if it is anything else. A SportTypeMenuController is then built
 * with the activity, title view, list and dialog.
 */
package com.health.yanhe.sport2

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.R
import com.kongzue.dialogx.dialogs.PopMenu
import com.kongzue.dialogx.interfaces.OnBindView

class SportTypeMenuBinder(val activity: SportActivity2 , val titleView : TextView) : OnBindView<PopMenu>(R.layout.layout_sport_type_menu) {
    override fun onBind(dialog: PopMenu?, rootView
    : View?) {
        val view = rootView as EpoxyRecyclerView
        view.setControllerAndBuildModels(SportTypeMenuController(activity,titleView,view,dialog))
    }
}
