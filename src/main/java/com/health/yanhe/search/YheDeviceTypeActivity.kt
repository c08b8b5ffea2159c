/*
 * Screen for picking which device family to search for. Its controller lists a title, then three
 * device type rows, Y007, Y006 and Y001, separated by 16 dp spaces. Each row gets its own binder,
 * which decides what choosing that row does. onCreate calls invalidate, which asks the recycler
 * view to build these models.
 */
package com.health.yanhe.search

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import me.jessyan.autosize.utils.AutoSizeUtils
import models.commonSpace
import models.commonTitle
import models.deviceTypeItem

@Route(path = "/search/type")
class YheDeviceTypeActivity : RVBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        invalidate()
    }

    override fun createController(): BaseEpoxyController = buildController {
        val activity = this@YheDeviceTypeActivity
        commonTitle {
            id("title")
            setTitle(activity.getString(R.string.FA0267))
        }

        deviceTypeItem {
            // Ids must be unique within the controller so the list can tell rows apart when
            // diffing.
            id("y007")
            deviceName(activity.getString(R.string.device_name_y007))
            deviceDes(activity.getString(R.string.FA0268))
            binder(FitTypeBinder(activity))
        }

        commonSpace {
            id("space0")
            // Converts 16 dp to pixels for the current screen density.
            space(AutoSizeUtils.dp2px(activity, 16f))
        }

        deviceTypeItem {
            id("y006")
            deviceName(activity.getString(R.string.device_name_y006))
            deviceDes(activity.getString(R.string.FA0269))
            binder(SearchItemBinder(activity, 1))
        }

        commonSpace {
            id("space1")
            space(AutoSizeUtils.dp2px(activity, 16f))
        }

        deviceTypeItem {
            id("y001")
            deviceName(activity.getString(R.string.device_name_y001))
            deviceDes(activity.getString(R.string.FA0270))
            binder(PairStateBinder(activity, 1))
        }
    }

    override fun getLayoutId(): Int {
        return R.string.FA0359
    }

    override fun invalidate() {
        getViewBinding().recyclerView.requestModelBuild()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
