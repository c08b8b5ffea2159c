/*
 * Caches SharedPreferences objects per file name in one process-wide instance, and offers static
 * shortcuts that read a value from, or start an edit on, a named file. Reads return the caller's
 * default when the key is absent. The put methods only stage a change on a new Editor, so the
 * caller must apply or commit it, as OtaTestUtils does with commit.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public final class SharedPrefsUtils {

    /**
     * Keyed by package name, file name and mode, so each file name maps to one cached
     * SharedPreferences object.
     */
    public HashMap<String, SharedPreferences> cache;

    /**
     * Same value as Context.MODE_PRIVATE: the file is private to the app.
     */
    private static final int MODE_PRIVATE = 0x0000;

    public SharedPrefsUtils() {
        this.cache = new HashMap<>();
    }

    public static boolean getBoolean2(Context context,
                                      String name, String key,
                                      boolean defaultValue) {

        return SharedPrefsHolder.INSTANCE.getSharedPreferences(context,
                name).getBoolean(key, defaultValue);
    }

    public static String getString2(Context context,
                                    String name, String key,
                                    String defaultValue) {
        return SharedPrefsHolder.INSTANCE.getSharedPreferences(context, name)
                .getString(key, defaultValue);
    }

    /**
     * Each put method calls edit() afresh, so two staged puts on separate calls need a commit
     * each; the values are not saved until then.
     */
    public static SharedPreferences.Editor putBoolean2(Context context,
                                                       String name, String key,
                                                       boolean value) {
        return SharedPrefsHolder.INSTANCE.getSharedPreferences(context, name)
                .edit().putBoolean(key, value);
    }

    public static SharedPreferences.Editor putInt2(Context context,
                                                   String name, String key,
                                                   int value) {
        return SharedPrefsHolder.INSTANCE.getSharedPreferences(context, name)
                .edit().putInt(key, value);
    }

    public static SharedPreferences.Editor putString2(Context context,
                                                      String name, String key,
                                                      String value) {
        return SharedPrefsHolder.INSTANCE.getSharedPreferences(context, name)
                .edit().putString(key, value);
    }

    public SharedPreferences getSharedPreferences(Context context,
                                                  String name) {
        // Throws IllegalAccessError, an Error rather than an Exception, so a catch of Exception
        // does not stop it; an empty name is refused as well as a null one.
        if (context == null || TextUtils.isEmpty(name)) {
            throw new IllegalAccessError("illegal parameter(context:" + context + ", name:" + name + ")");
        }
        // Key example: for file "ota_test_config" the key is the package name followed by
        // "_ota_test_config_0".
        String hashKey = context.getPackageName() + "_" + name + "_" + MODE_PRIVATE;
        Log.d("SharedPreferencesUtils", "cal getSharedPreferences:hashKey=" + hashKey);
        SharedPreferences sharedPreferences = cache.get(hashKey);
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(name, MODE_PRIVATE);
            cache.put(hashKey, sharedPreferences);
        }
        return sharedPreferences;
    }

    /**
     * Holder whose INSTANCE, and with it the cache, is created on first use and shared by all the
     * static shortcuts.
     */
    public static final class SharedPrefsHolder {
        public static final SharedPrefsUtils INSTANCE = new SharedPrefsUtils();
    }
}
