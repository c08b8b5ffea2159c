// Stand-in for ShareSDK (not served by any registry): the WechatFavorite platform's name.
package cn.sharesdk.wechat.favorite;

public final class WechatFavorite {
    public static final String NAME = "WechatFavorite";
}
