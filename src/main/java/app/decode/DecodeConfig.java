/*
 * Holds public mutable settings for a barcode decode pass: the hints, whether to decode more than
 * once, and the analysis area's ratio and offsets. Callers read and write the fields directly;
 * toString only reports them.
 */
package app.decode;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public final class DecodeConfig {
    /**
     * Defaults to the shared static commonHints map itself, so changing entries through one config
     * changes them for every config and every other DecodeHints user.
     */
    public Map<DecodeHintType, Object> hints = DecodeHints.commonHints;
    public boolean isMultiDecode = true;

    private static final float ANALYZE_AREA_RECT_RATIO = 0.8f;
    public boolean isFullAreaScan = false;
    public float mAreaRectRatio = ANALYZE_AREA_RECT_RATIO;
    public int mAreaRectVerticalOffset;
    public int mAreaRectHorizontalOffset;


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DecodeConfig").append("{");
        // The luminance-invert, vertical-code and analyzeAreaRect entries are fixed literals, not
        // fields, so they print false or null for every instance.
        builder.append("hints=").append(hints).append(", ")
                .append("isMultiDecode=").append(isMultiDecode).append(", ")
                .append("isSupportLuminanceInvert=").append(false).append(", ")
                .append("isSupportLuminanceInvertMultiDecode=").append(false).append(", ")
                .append("isSupportVerticalCode=").append(false).append(", ")
                .append("isSupportVerticalCodeMultiDecode=").append(false).append(", ")
                .append("analyzeAreaRect=").append((Object) null).append(", ")
                .append("isFullAreaScan=").append(isFullAreaScan).append(", ")
                .append("areaRectRatio=").append(mAreaRectRatio).append(", ")
                .append("areaRectVerticalOffset=").append(mAreaRectVerticalOffset).append(", ")
                .append("areaRectHorizontalOffset=").append(mAreaRectHorizontalOffset);
        builder.append("}");
        return builder.toString();
    }
}
