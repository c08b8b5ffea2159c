package dialogtask

import com.tencent.mmkv.MMKV

/** How often each home dialog was shown, by key (user and dialog), kept across starts; 0 is never. */
object DialogTaskRecord {
    val showCounts = Counts()

    class Counts {
        operator fun get(key: String): Int? = MMKV.defaultMMKV().decodeInt(key, 0)

        operator fun set(key: String, count: Int) {
            MMKV.defaultMMKV().encode(key, count)
        }
    }
}
