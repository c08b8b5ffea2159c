// Stand-in for ShareSDK (not served by any registry): an asynchronous answer, e.g. whether a client app is installed.
package cn.sharesdk.framework;

public interface ShareSDKCallback<T> {
    void onCallback(T result);
}
