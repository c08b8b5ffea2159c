/*
 * Test-only OTA helpers: file locations for OTA packages, and counters and switches kept in the
 * "ota_test_config" preferences file through SharedPrefsUtils. Each counter is an int keyed by
 * event number through getTimesKey, read with 0 as the default and written back with a synchronous
 * commit. GsonObjectAdapter turns any JSON value into plain Java lists, maps, strings, numbers and
 * booleans by recursing through nested structures.
 */
package app.helper;

import android.content.Context;
import android.os.Environment;
import android.util.LongSparseArray;

import com.health.yanhe.App;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 研发验证用
 *
 */
public final class OtaTestUtils {

    /**
     * Both paths are built once, when the class loads, from the app's external Downloads
     * directory, so App.get() must already be set up before this class is first touched.
     */
    public static final String otaPackagePath = App.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "testOta" + File.separator + "ota_package.bin";
    public static final String backupOtaPackagePath = App.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "testOta2" + File.separator + "ota_package.bin";

    static {
        new GsonBuilder().registerTypeAdapter(new TypeToken<LongSparseArray<Integer>>() {}.getType(), new GsonObjectAdapter())
                .create();
    }

    /**
     * Reads any JSON value into Java objects: arrays become ArrayList, objects HashMap, whole
     * numbers Long, other numbers Double.
     */
    public static final class GsonObjectAdapter extends TypeAdapter<Object> {

        @Override
        public final Object read(JsonReader reader) throws IOException {
            // peek decides the branch without consuming the token, so each case must consume
            // exactly one complete value for the caller's next read to line up.
            JsonToken token = reader.peek();
            switch (token) {
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        list.add(read(reader));
                    }
                    reader.endArray();
                    return list;

                case BEGIN_OBJECT:
                    Map<String, Object> map = new HashMap<>();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        // A repeated key in one object keeps only its last value, because
                        // HashMap.put replaces the earlier entry.
                        map.put(reader.nextName(), read(reader));
                    }
                    reader.endObject();
                    return map;

                case STRING:
                    return reader.nextString();

                case NUMBER:
                    double num = reader.nextDouble();
                    // A value above Long.MAX_VALUE, such as 1e19, cannot round-trip through a
                    // long, so it stays a Double.
                    if (num > Long.MAX_VALUE) {
                        return num;
                    }

                    // The cast drops any fraction: 42.0 becomes 42 and compares equal, so a Long
                    // is returned, while 2.5 becomes 2 and stays a Double. Below Long.MIN_VALUE
                    // the cast clamps, the comparison fails, and a Double is returned too.
                    long aLong = (long) num;
                    if (num == aLong) {
                        return aLong;
                    }

                    return num;

                case BOOLEAN:
                    return reader.nextBoolean();

                case NULL:
                    reader.nextNull();
                    return null;

                // Only end-of-array, end-of-object, name or end-of-document tokens reach here,
                // which happens only if read is called at a position where no value starts.
                default:
                    throw new IllegalStateException();
            }
        }

        @Override
        public final void write(JsonWriter writer, Object object) throws IOException {
        }
    }

    /**
     * Reads the stored count, 0 when absent, and writes it back plus one, so the first call for an
     * event stores 1.
     */
    public static void incrementTimes(int event) {
        int times = getTimes(event) + 1;
        setTimes(event, times);
    }

    public static boolean isReUpdate() {
        return SharedPrefsUtils.getBoolean2(App.get(), "ota_test_config", "reUpdate", false);
    }

    public static boolean isUseLocal() {
        return SharedPrefsUtils.getBoolean2(App.get(), "ota_test_config", "use_local", false);
    }
    
    public static void setTimes(int event, int times) {
        // commit writes to disk before returning, so a getTimes call made right after sees the new
        // count.
        SharedPrefsUtils.putInt2(App.get(), "ota_test_config", getTimesKey(event), times).commit();
    }
    
    public static void toggleRomType() {
        Context context = App.get();
        // Flips 0 and 1; any stored value other than 0 becomes 0, e.g. 2 gives 0.
        int romType = SharedPrefsUtils.SharedPrefsHolder.INSTANCE.getSharedPreferences(context, "ota_test_config").getInt("rom_type", 0);
        SharedPrefsUtils.putInt2(App.get(), "ota_test_config", "rom_type", romType == 0 ? 1 : 0).commit();
    }

    public static int getTimes(int event) {
        Context context = App.get();
        return SharedPrefsUtils.SharedPrefsHolder.INSTANCE.getSharedPreferences(context, "ota_test_config").getInt(getTimesKey(event), 0);
    }

    /**
     * Events 1 to 6 have their own keys; event 1 and any other value, such as 0 or 9, fall to
     * "start_ota_times".
     */
    public static String getTimesKey(int event) {
        switch (event) {
            case 1:
            default:
                return "start_ota_times";
            case 2:
                return "push_success_times";
            case 3:
                return "upgrade_success_times";
            case 4:
                return "upgrade_fail_times";
            case 5:
                return "push_fail_times";
            case 6:
                return "notification_times";
        }
    }
}
