package com.health.yanhe.third.widget

import android.content.Context
import android.util.AttributeSet
import com.health.yanhe.views.NoScrollViewPager

/** The tabbed screens' pager; setNoScroll(true) leaves page changes to the tabs. */
class CustomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NoScrollViewPager(context, attrs)
