/*
 * Fills the profile header row each time it is bound, choosing a default avatar drawable from the
 * sex entry in UserInfoState when there is no headUrl. It then attaches a HeadClickAction for the
 * row. The state list must contain a sex entry.
 */
package com.health.yanhe.mine

import android.text.TextUtils
import app.epoxy.models.UserInfoItemHeadModel
import app.databinding.UserInfoItemHeadBinding
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import com.bumptech.glide.b_2
import com.health.yanhe.doctornew.R
import app.family.ImageUrlCacheKey
import app.mine.callbacks.UserInfoState
import v4.RequestOptions

class PeopleInfoHeadListener(
    val activity: PeopleInfoActivity,
    val state: UserInfoState,
) : x0_2 {
    override fun h(boundModel: u_2, holder: j_2.a_2, position: Int) {
        val model = boundModel as UserInfoItemHeadModel
        val sex = UserItemType.sex
        val binding: UserInfoItemHeadBinding = holder.a as UserInfoItemHeadBinding
        // first throws NoSuchElementException if no entry has the sex type.
        val sex2 = state.list.first { it.type == sex }
        // An unsaved inputValue takes priority over the stored displayValue. Both lookups find the
        // same entry. For example, inputValue "" and displayValue "0" give "0".
        val sex1 = if (sex2.inputValue.isNotEmpty()) sex2.inputValue else state.list.first { it.type == sex }.displayValue
        val headUrl = model.item.headUrl
        val ivHead = binding.ivHead
        val displayValue = sex1
        if (TextUtils.isEmpty(headUrl)) {
            // Only the exact string "0" picks image_man. Any other value, including an empty one,
            // picks image_woman.
            if ("0" == displayValue) {
                b_2.c(activity).h(activity).e(R.drawable.image_man)
                    .z(ivHead)
            } else {
                b_2.c(activity).h(activity).e(R.drawable.image_woman)
                    .z(ivHead)
            }
        } else {
            val requestOptions = RequestOptions().e(R.drawable.pic_uap) as RequestOptions
            val apply = requestOptions.j(R.drawable.pic_uap) as RequestOptions
            // headUrl is non-empty in this branch, so the ImageUrlCacheKey is always the one used.
            b_2.c(activity).e(activity).f(if (TextUtils.isEmpty(headUrl)) "" else ImageUrlCacheKey(headUrl)).a(apply).s(
                m4.h_2(), true
            ).z(ivHead)
        }
        j9.ViewClickHelper.setClickListener(binding.root, false, HeadClickAction(activity, model), 3)
    }

}
