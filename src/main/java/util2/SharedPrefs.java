/*
 * Stores and reads values in one SharedPreferences file named after the application's package. put
 * picks the typed setter from the value's runtime class, get returns whatever getAll holds for the
 * key, and clear empties the file. Writes go through EditorCompat, which calls Editor.apply found
 * by reflection and falls back to commit when the lookup or the call fails.
 */
package util2;

import com.blankj.utilcode.util.Utils;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SharedPrefs {
    public static final String prefsName = Utils.getApp().getPackageName();

    public static final class EditorCompat {
        public static final Method applyMethod;

        static {
            Method method = null;
            try {
                // The lookup is done once in the static initializer. If apply is absent, the field
                // stays null and every write uses commit.
                method = SharedPreferences.Editor.class.getMethod("apply", new Class[0]);
            } catch (NoSuchMethodException e) {
            }
            applyMethod = method;
        }

        public static void apply2(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor, new Object[0]);
                    return;
                }
            } catch (IllegalArgumentException e2) {
            } catch (IllegalAccessException e3) {
            } catch (InvocationTargetException e4) {
            }
            // Reached when applyMethod is null or when the reflective call threw one of the three
            // caught exceptions.
            editor.commit();
        }
    }

    public static void clear(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.clear().apply();
        EditorCompat.apply2(editor);
    }

    public static Object get(Context context, String key) {
        // A missing key returns the default. Otherwise the value comes back with the type that put
        // stored it as.
        Object value = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getAll().get(key);
        // The default is the empty String even for keys normally stored as int or boolean, so
        // callers must check the type before casting.
        return value != null ? value : "";
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        // Boxed primitives keep their type, and anything else is stored via toString(). A null value
        // throws NullPointerException.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value).longValue());
        } else {
            // For example, a Double of 1.5 is stored as the String "1.5" and comes back from get
            // as a String.
            editor.putString(key, value.toString());
        }
        EditorCompat.apply2(editor);
    }
}
