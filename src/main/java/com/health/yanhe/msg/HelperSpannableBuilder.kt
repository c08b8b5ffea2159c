/*
 * Feeds the DSL a fixed sequence of resource strings from the activity. FA0909 goes through k.
 * FA0910 to FA0914 each follow an h call and go through j with their own GraySpanStyle object. A
 * final h call precedes FA0915, which goes through k. The strings are looked up through the
 * activity on every invoke.
 */
package com.health.yanhe.msg

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl

class HelperSpannableBuilder(
    private val activity: MsgConfigHelperActivity
) : (SpanDsl) -> Unit {

    override fun invoke(dsl: SpanDsl) {

        dsl.k(activity.getString(R.string.FA0909))
        SpanDsl.h(dsl, Unit)
        SpanDsl.j(dsl, activity.getString(R.string.FA0910), GraySpanStyle1)
        SpanDsl.h(dsl, Unit)
        SpanDsl.j(dsl, activity.getString(R.string.FA0911), GraySpanStyle2)
        SpanDsl.h(dsl, Unit)
        SpanDsl.j(dsl, activity.getString(R.string.FA0912), GraySpanStyle3)
        SpanDsl.h(dsl, Unit)
        SpanDsl.j(dsl, activity.getString(R.string.FA0913), GraySpanStyle4)
        SpanDsl.h(dsl, Unit)
        SpanDsl.j(dsl, activity.getString(R.string.FA0914), GraySpanStyle5)
        SpanDsl.h(dsl, Unit)
        // The closing string goes through k like the opening one, with no style object.
        dsl.k(activity.getString(R.string.FA0915))

    }

}
