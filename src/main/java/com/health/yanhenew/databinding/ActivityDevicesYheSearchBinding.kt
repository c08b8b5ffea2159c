/*
 * Holds direct references to the device-search screen's views, found by id under a view the caller
 * has already inflated. The only way in is bind, since the constructor is private and no inflate
 * is offered.
 */
package com.health.yanhenew.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.drake.statelayout.StateLayout
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** View binding of layout/activity_devices_yhe_search.xml: the scan header, the found devices and the add/scan buttons. */
class ActivityDevicesYheSearchBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each view is looked up once, in declaration order, while the binding is built; a view
     * swapped in later under the same id is not picked up.
     */
    val titleBar: QMUITopBarLayout = rootView.findViewById(R.id.title_bar)
    val stateBorderAnimView: View = rootView.findViewById(R.id.state_border_anim_view)
    val animationView: LottieAnimationView = rootView.findViewById(R.id.animation_view)
    val textScanStatus: TextView = rootView.findViewById(R.id.text_scan_status)
    val nearbyDevice: TextView = rootView.findViewById(R.id.nearby_device)
    val state: StateLayout = rootView.findViewById(R.id.state)
    val epoxyRecycler: EpoxyRecyclerView = rootView.findViewById(R.id.epoxy_recycler)
    val tvAddDevice: TextView = rootView.findViewById(R.id.tv_add_device)
    val tvScanDevice: TextView = rootView.findViewById(R.id.tv_scan_device)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ActivityDevicesYheSearchBinding = ActivityDevicesYheSearchBinding(view)
    }
}
