/*
 * Holds shared string constants: two groups of keys produced at class load by ByteDecoder and
 * ByteStringDecoder, and a set of cache file paths. Interface fields are implicitly static and
 * final, so each decode runs once, when the interface is initialized. The nested CacheFilePaths
 * builds every path by prefixing a file name with baseDir. ConfigKeys holds a separate key group
 * whose names repeat those of the outer interface.
 */
package cn.jiguang.commons.collect;

import cn.jiguang.encoding.ByteStringDecoder;
import cn.jiguang.commons.location.ByteDecoder;

import java.io.File;

public interface CacheFiles {
    /**
     * A decode failure here would happen during interface initialization and would surface
     * wherever these constants are first read.
     */
    public static final String keyA = ByteDecoder.decode(new byte[0]);
    public static final String keyC = ByteDecoder.decode(new byte[0]);
    public static final String keyD = ByteDecoder.decode(new byte[0]);
    public static final String keyE = ByteDecoder.decode(new byte[0]);
    public static final String keyF = ByteDecoder.decode(new byte[0]);
    public static final String keyG = ByteStringDecoder.decode(new byte[0]);
    public static final String keyH = ByteStringDecoder.decode(new byte[0]);
    public static final String keyI = ByteStringDecoder.decode(new byte[0]);
    public static final String keyJ = ByteStringDecoder.decode(new byte[0]);
    public static final String keyK = ByteStringDecoder.decode(new byte[0]);

    public interface CacheFilePaths {
        /**
         * Equals File.separator, so every path below starts with the platform separator.
         */
        public static final String baseDir = "" + File.separator;

        public static final String afmCache = baseDir + "afm.cache";
        public static final String scCache = baseDir + "sc.catch";
        public static final String lcCache = baseDir + "lc.cache";
        public static final String adCache = baseDir + "ad.cache";
        public static final String arCache = baseDir + "ar.cache";
        public static final String abCache = baseDir + "ab.cache";
        public static final String asCache = baseDir + "as.cache";
        public static final String abkCache = baseDir + "abk.cache";
        public static final String afbCache = baseDir + "afb.cache";
        public static final String afsCache = baseDir + "afs.cache";
        public static final String rootDir = baseDir + "";
        public static final String apCache = baseDir + "ap.cache";
        public static final String eventStoreCache = baseDir + "e_s.cache";
        public static final String eventStoreTemp = baseDir + "e_s.temp";
    }

    public interface ConfigKeys {
        /**
         * These hide the outer keyA to keyG inside ConfigKeys. Code must write ConfigKeys.keyA or
         * CacheFiles.keyA to say which group it means.
         */
        public static final String keyA = ByteDecoder.decode(new byte[0]);
        public static final String keyC = ByteDecoder.decode(new byte[0]);
        public static final String keyD = ByteDecoder.decode(new byte[0]);
        public static final String keyE = ByteDecoder.decode(new byte[0]);
        public static final String keyF = ByteDecoder.decode(new byte[0]);
        public static final String keyG = ByteDecoder.decode(new byte[0]);
    }
}
