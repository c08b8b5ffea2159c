/*
 * Receives a feedback list model with its holder and attaches a click listener, built from the
 * feedback activity, to a view taken from that holder.
 */
package com.health.yanhe.mine.feedback;

import android.view.View;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import app.epoxy.models.FeedBackItemModel;
import kotlin.jvm.internal.Intrinsics;
import views.ViewClickHelper;

public final class FeedBackItemClickListener implements x0_2 {
    public final FeedBackActivity2 activity;

    public FeedBackItemClickListener(FeedBackActivity2 feedBackActivity2) {
        this.activity = feedBackActivity2;
    }

    @Override
    public final void h(u_2 epoxyModel, Object obj, int i) {
        FeedBackActivity2 feedBackActivity2 = this.activity;
        // The model must be a FeedBackItemModel and the holder object a j_2.a_2; any other type
        // throws ClassCastException.
        FeedBackItemModel feedBackItemModel = (FeedBackItemModel) epoxyModel;
        j_2.a_2 holder = (j_2.a_2) obj;
        Intrinsics.checkNotNullParameter(feedBackActivity2, "this$0");
        View view = holder.a.d_4;
        Intrinsics.checkNotNullExpressionValue(view, "view.dataBinding.root");
        ViewClickHelper.setClickListener$default(view, false, new FeedBackActivity2$epoxyController$1$1$2$1$1$1(feedBackActivity2), 3);
    }
}
