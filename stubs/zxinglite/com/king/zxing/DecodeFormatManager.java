package com.king.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/** Stand-in for ZXingLite's DecodeFormatManager (the library is not served): the decode hints for QR codes. */
public final class DecodeFormatManager {
    public static final Map<DecodeHintType, Object> QR_CODE_HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        QR_CODE_HINTS.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        QR_CODE_HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        QR_CODE_HINTS.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    private DecodeFormatManager() {
    }
}
