/*
 * State for a VIP page, combining a default VipData with three fixed VipContent entries of types 0
 * to 2.
 */
package vip

import com.airbnb.mvrx.MavericksState

import com.health.yanhe.doctornew.R

data class MineVipState(
    val vipData: VipData = VipData(),
    val list: List<VipContent> = listOf(
        VipContent(
            0,
            R.drawable.icon_imagetextconsult,
            "图文咨询",
            "07:00-24:00，3分钟内接诊"
        ),
        VipContent(1, R.drawable.icon_callconsult, "电话咨询", "三甲医院医生，电话服务"),
        VipContent(2, R.drawable.icon_videoconsult, "视频咨询", "服务升级，与专家面对面交流")
    )
) : MavericksState {

}
