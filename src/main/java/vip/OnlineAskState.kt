/*
 * State for an online consultation screen: a VipState membership level plus three fixed VipContent
 * offers of types 0 to 2, each with a selection text and a price string.
 */
package vip

import com.airbnb.mvrx.MavericksState

import com.health.yanhe.doctornew.R

data class OnlineAskState(
    val level: VipState = VipState(),
    val list: List<VipContent> = listOf(
        VipContent(
            0,
            R.drawable.icon_imagetextconsult,
            "图文咨询",
            "07:00-24:00，3分钟内接诊",
            0,
            0,
            0,
            "20.4万已选择",
            "¥9.9"
        ),
        VipContent(
            1,
            R.drawable.icon_callconsult,
            "电话咨询",
            "三甲医院医生，电话服务",
            0,
            0,
            0,
            "32.6万已选择",
            "¥19.9"
        ),
        VipContent(
            2,
            R.drawable.icon_videoconsult,
            "视频咨询",
            "服务升级，与专家面对面交流",
            0,
            0,
            0,
            "50.8万已选择",
            "¥29.9"
        )
    )
) : MavericksState
