/*
 * Builds five static ZXing hint maps once, at class load, each naming a set of barcode formats
 * plus the same try-harder and UTF-8 character-set hints. Every map is filled through putDefaults,
 * with format lists built from shared local BarcodeFormat values: all formats, linear ones,
 * two-dimensional ones, QR only, and a short common set. The maps are public and mutable, so a
 * change made by one caller is seen by every other user.
 */
package app.decode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class DecodeHints {
    /**
     * Raw EnumMap keyed by DecodeHintType; after the static block it lists 17 formats.
     */
    public static final EnumMap allHints = new EnumMap<>(DecodeHintType.class);
    public static final EnumMap qrHints;
    public static final EnumMap oneDHints = new EnumMap<>(DecodeHintType.class); // 一维码
    public static final EnumMap twoDHints = new EnumMap<>(DecodeHintType.class); // 二维码
    public static final EnumMap commonHints = new EnumMap<>(DecodeHintType.class); // 常见码

    static {
        BarcodeFormat code128 = BarcodeFormat.CODE_128;
        putDefaults(new EnumMap<>(DecodeHintType.class), Collections.singletonList(code128));

        EnumMap qrhints = new EnumMap<>(DecodeHintType.class);
        BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
        List<BarcodeFormat> qrFormats = Collections.singletonList(barcodeFormat);
        putDefaults(qrhints, qrFormats);
        qrHints = qrhints;

        List<BarcodeFormat> allFormats = new ArrayList<>();
        BarcodeFormat aztec = BarcodeFormat.AZTEC;
        allFormats.add(aztec); // 特殊二维码，如中奖票据，飞机票或者地铁票等

        BarcodeFormat codabar = BarcodeFormat.CODABAR;
        allFormats.add(codabar);

        BarcodeFormat code39 = BarcodeFormat.CODE_39;
        allFormats.add(code39); // 常见条码

        BarcodeFormat code93 = BarcodeFormat.CODE_93;
        allFormats.add(code93);

        allFormats.add(code128);

        BarcodeFormat dataMatrix = BarcodeFormat.DATA_MATRIX;
        allFormats.add(dataMatrix); // 特殊二维码，通常用于零售，电器和汽车部件等

        BarcodeFormat ean8 = BarcodeFormat.EAN_8; // 通常用于小型包装商品
        allFormats.add(ean8);

        BarcodeFormat ean13 = BarcodeFormat.EAN_13; // 通常用于中型包装商品
        allFormats.add(ean13);

        BarcodeFormat itf = BarcodeFormat.ITF; // 用于物流
        allFormats.add(itf);

        BarcodeFormat maxicode = BarcodeFormat.MAXICODE; // 特殊二维码，如大型包装
        allFormats.add(maxicode);

        BarcodeFormat pdf417 = BarcodeFormat.PDF_417; // 特殊二维码，如照片，商业名片等
        allFormats.add(pdf417);

        // barcodeFormat is QR_CODE from above, so QR is added here, between PDF417 and RSS-14.
        allFormats.add(barcodeFormat);

        BarcodeFormat rss14 = BarcodeFormat.RSS_14;
        allFormats.add(rss14);

        BarcodeFormat rssExpanded = BarcodeFormat.RSS_EXPANDED;
        allFormats.add(rssExpanded);

        BarcodeFormat upcA = BarcodeFormat.UPC_A;
        allFormats.add(upcA); // 通常用于大型包装商品

        BarcodeFormat upcE = BarcodeFormat.UPC_E;
        allFormats.add(upcE); // 通常用于小型包装商品

        BarcodeFormat upcEanExtension = BarcodeFormat.UPC_EAN_EXTENSION;
        allFormats.add(upcEanExtension); // 扩展格式

        putDefaults(allHints, allFormats);

        // Twelve linear formats: every entry of allFormats except Aztec, Data Matrix, MaxiCode,
        // PDF417 and QR.
        List<BarcodeFormat> oneDfomrats = new ArrayList<>(); // 一维码
        oneDfomrats.add(codabar);
        oneDfomrats.add(code39);
        oneDfomrats.add(code93);
        oneDfomrats.add(code128);
        oneDfomrats.add(ean8);
        oneDfomrats.add(ean13);
        oneDfomrats.add(itf);
        oneDfomrats.add(rss14);
        oneDfomrats.add(rssExpanded);
        oneDfomrats.add(upcA);
        oneDfomrats.add(upcE);
        oneDfomrats.add(upcEanExtension);
        putDefaults(oneDHints, oneDfomrats);

        // The five two-dimensional formats left out of oneDHints.
        List<BarcodeFormat> twoDfomrats = new ArrayList<>(); // 二维码
        twoDfomrats.add(aztec);
        twoDfomrats.add(dataMatrix);
        twoDfomrats.add(maxicode);
        twoDfomrats.add(pdf417);
        twoDfomrats.add(barcodeFormat);
        putDefaults(twoDHints, twoDfomrats);

        // QR, UPC-A, EAN-13 and Code 128; this map is the default hints of each new DecodeConfig.
        List<BarcodeFormat> commonFormats = new ArrayList<>(); // 常见码
        commonFormats.add(barcodeFormat);
        commonFormats.add(upcA);
        commonFormats.add(ean13);
        commonFormats.add(code128);
        putDefaults(commonHints, commonFormats);

    }

    /**
     * Map.put replaces any earlier value for these three keys, and the list is stored by
     * reference, so later edits to a format list change what decoders using the map see.
     */
    public static void putDefaults(Map<DecodeHintType, Object> hints, List<BarcodeFormat> formats) {
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }


}
