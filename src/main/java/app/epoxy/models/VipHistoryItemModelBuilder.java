/*
 * Builder interface whose setters for clickListener, item and varargs ids each return the builder,
 * so calls can be chained.
 */
package app.epoxy.models;

import com.health.yanhe.module.response.VipHistoryItem;

public interface VipHistoryItemModelBuilder {
    VipHistoryItemModelBuilder clickListener(com.airbnb.epoxy.x0_2<VipBpRecordListModel, com.airbnb.epoxy.j_2.a_2> clickListener);

    VipHistoryItemModelBuilder item(VipHistoryItem vipHistoryItem);

    VipHistoryItemModelBuilder id(Number... ids);
}
