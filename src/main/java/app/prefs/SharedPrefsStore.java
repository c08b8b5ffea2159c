/*
 * Writes groups of typed values into one fixed-name private SharedPreferences file under a shared
 * key prefix. putAll first stages removal of every stored key starting with that prefix, then
 * stages one put per non-null value, so keys from an earlier save that are absent now do not
 * survive. Both steps only use the caller's editor; committing or applying it is left to the
 * caller.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

import app.util.MiscHelpers;

public final class SharedPrefsStore implements PrefsEditor {
    public SharedPreferences prefs;

    public SharedPrefsStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("qmui_latest_visit", 0);
    }

    public void removeWithPrefix(SharedPreferences.Editor editor, String prefix) {
        // getAll reflects stored values, not puts still pending on the editor.
        Iterator iterator = this.prefs.getAll().keySet().iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }

    }

    @Override
    public void putAll(SharedPreferences.Editor editor, String prefix, Map<String, TypedPrefs.TypedValue2> typedValues) {
        this.removeWithPrefix(editor, prefix);
        if (typedValues.size() > 0) {
            Iterator keyIterator = typedValues.keySet().iterator();

            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                TypedPrefs.TypedValue2 value = (TypedPrefs.TypedValue2) typedValues.get(key);
                if (value != null) {
                    Class type = value.type;
                    Object valueObj = value.value;

                    if (type != Integer.TYPE && type != Integer.class) {
                        if (type != Boolean.TYPE && type != Boolean.class) {
                            if (type != Float.TYPE && type != Float.class) {
                                if (type != Long.TYPE && type != Long.class) {
                                    if (type != String.class) {
                                        // Throwing here leaves puts for earlier keys already
                                        // staged on the editor.
                                        throw new RuntimeException(String.format("Not support the type: %s", type.getSimpleName()));
                                    }

                                    editor.putString(MiscHelpers.joinWithChar(prefix, 's', key), (String) valueObj);
                                } else {
                                    editor.putLong(MiscHelpers.joinWithChar(prefix, 'l', key), (Long) valueObj);
                                }
                            } else {
                                editor.putFloat(MiscHelpers.joinWithChar(prefix, 'f', key), (Float) valueObj);
                            }
                        } else {
                            editor.putBoolean(MiscHelpers.joinWithChar(prefix, 'b', key), (Boolean) valueObj);
                        }
                    } else {
                        // A null value with a numeric or Boolean type fails on unboxing with
                        // NullPointerException.
                        editor.putInt(MiscHelpers.joinWithChar(prefix, 'i', key), (Integer) valueObj);
                    }
                }
            }
        }

    }
}
