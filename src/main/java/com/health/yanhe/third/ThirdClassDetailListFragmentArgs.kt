package com.health.yanhe.third

import androidx.core.os.bundleOf
import com.health.yanhe.third.respond.ClassTagRespondItem

/** A class tag's page: the tag goes in the "info" argument that the page reads. */
fun ThirdClassDetailListFragment.Companion.newInstance(tag: ClassTagRespondItem) =
    ThirdClassDetailListFragment().apply { arguments = bundleOf("info" to tag) }
