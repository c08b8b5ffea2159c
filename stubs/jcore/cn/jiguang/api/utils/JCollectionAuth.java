package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Stand-in for JCore's data-collection consent switch (the JPush/JCore SDK is not served):
 * keeps the consent the app gives (nothing is collected here). Only the members the app calls.
 */
public final class JCollectionAuth {
    private static volatile boolean auth = true;

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }
}
