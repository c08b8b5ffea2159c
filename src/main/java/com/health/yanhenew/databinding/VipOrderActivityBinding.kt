/*
 * Holds the VIP order screen's views, each looked up by id once while the binding is built. The
 * fields are plain references with no data-binding logic, so callers set the texts, images and
 * listeners themselves. The constructor is private, so instances come only from inflate, and
 * getRoot returns the view that inflate created.
 */
package com.health.yanhenew.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.drake.statelayout.StateLayout
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** View binding of layout/vip_order_activity.xml: the VIP plans, their rights and the pay bar. */
class VipOrderActivityBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each property initializer runs findViewById in declaration order during construction. A view
     * whose XML class does not match the declared type fails here with ClassCastException.
     */
    val topBar: QMUITopBarLayout = rootView.findViewById(R.id.top_bar)
    val stateLayout: StateLayout = rootView.findViewById(R.id.state_layout)
    val rvVipCards: EpoxyRecyclerView = rootView.findViewById(R.id.rv_vip_cards)
    /**
     * These three are typed as plain View, so only View members such as click listeners and
     * visibility are reachable without a cast.
     */
    val clPayBtn: View = rootView.findViewById(R.id.cl_pay_btn)
    val clFaq: View = rootView.findViewById(R.id.cl_faq)
    val clPrivate: View = rootView.findViewById(R.id.cl_private)
    val tvPayButton: TextView = rootView.findViewById(R.id.tv_pay_button)
    val tvPrice: TextView = rootView.findViewById(R.id.tv_price)
    val tvDescription: TextView = rootView.findViewById(R.id.tv_description)
    val ivDisease: ImageView = rootView.findViewById(R.id.iv_disease)
    val ivMedication: ImageView = rootView.findViewById(R.id.iv_medication)
    val ivCheckReport: ImageView = rootView.findViewById(R.id.iv_check_report)
    val ivChronicCare: ImageView = rootView.findViewById(R.id.iv_chronic_care)
    val ivTitle1: ImageView = rootView.findViewById(R.id.iv_title1)
    val ivTitle2: ImageView = rootView.findViewById(R.id.iv_title2)
    val ivTitle3: ImageView = rootView.findViewById(R.id.iv_title3)
    val ivLine1: ImageView = rootView.findViewById(R.id.iv_line1)
    val ivLine2: ImageView = rootView.findViewById(R.id.iv_line2)
    val ivLine3: ImageView = rootView.findViewById(R.id.iv_line3)
    val ivLine4: ImageView = rootView.findViewById(R.id.iv_line4)
    val ivLine5: ImageView = rootView.findViewById(R.id.iv_line5)
    val ivServiceSupport: ImageView = rootView.findViewById(R.id.iv_service_support)
    val ivNormalMask: ImageView = rootView.findViewById(R.id.iv_normal_mask)
    val ivInterestForm: ImageView = rootView.findViewById(R.id.iv_interest_form)

    /**
     * Returns the view passed to the constructor, which is the root that inflate produced.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * JvmStatic lets Java call VipOrderActivityBinding.inflate(inflater) without going through
         * Companion. The root is inflated with no parent and is not attached, so the activity must
         * attach it itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): VipOrderActivityBinding =
            VipOrderActivityBinding(inflater.inflate(R.layout.vip_order_activity, null, false))
    }
}
