package com.health.yanhe.host;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host stand-in (Robolectric shadow) for MMKV: its native library is built for Android devices
 * and can't load on the JVM host, so the default store is kept in the app's SharedPreferences
 * ("mmkv_default"), which Robolectric provides. Only the members the app calls.
 */
@Implements(MMKV.class)
public class ShadowMMKV {

    private static SharedPreferences store() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mmkv_default", Context.MODE_PRIVATE);
    }

    @Implementation
    protected static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        return ReflectionHelpers.callConstructor(MMKV.class, ClassParameter.from(long.class, 1L));
    }

    @Implementation
    protected boolean encode(String key, int value) {
        return store().edit().putInt(key, value).commit();
    }

    @Implementation
    protected int decodeInt(String key) {
        return store().getInt(key, 0);
    }

    @Implementation
    protected int decodeInt(String key, int defaultValue) {
        return store().getInt(key, defaultValue);
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        return store().edit().putBoolean(key, value).commit();
    }

    @Implementation
    protected boolean decodeBool(String key) {
        return store().getBoolean(key, false);
    }

    @Implementation
    protected boolean decodeBool(String key, boolean defaultValue) {
        return store().getBoolean(key, defaultValue);
    }

    @Implementation
    protected boolean encode(String key, String value) {
        return store().edit().putString(key, value).commit();
    }

    @Implementation
    protected String decodeString(String key) {
        return store().getString(key, null);
    }
}
