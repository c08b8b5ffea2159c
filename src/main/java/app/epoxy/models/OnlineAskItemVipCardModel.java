package app.epoxy.models;

/** What the online-ask page's service cards are to their click handler. */
public interface OnlineAskItemVipCardModel {
}
