/*
 * Builder contract for a feedback message history row: each setter takes an id, a click listener
 * or a FeedBackMsgHistoryItem and returns the builder for chaining.
 */
package app.epoxy.models;

import com.health.yanhe.feedback.controller.FeedBackMsgHistoryItem;

public interface FeedBackMsgHistoryModelBuilder {
    FeedBackMsgHistoryModelBuilder id(CharSequence charSequence);

    FeedBackMsgHistoryModelBuilder clickListener(com.airbnb.epoxy.x0_2<FeedbackMsgHistoryRvItemModel_, com.airbnb.epoxy.j_2.a_2> listener);

    FeedBackMsgHistoryModelBuilder item(FeedBackMsgHistoryItem feedBackMsgHistoryItem);
}
