package com.health.yanhe.third.widget

import android.content.Context

/** A tab of its content layout (a tv_title and a red iv_red_tip): the selected tab's title is dark and bold. */
class CPageTitleViewWithRedTip(context: Context) : CPageTitleView(context)
