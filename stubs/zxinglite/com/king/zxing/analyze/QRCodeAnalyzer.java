/*
 * Decodes a QR code from a frame's luminance plane, over the whole frame or the square
 * DecodeConfig sets, and gives null when ZXing finds none.
 */
package com.king.zxing.analyze;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;

/** Stand-in for ZXingLite's QRCodeAnalyzer (the library is not served): decodes a QR code from a frame with ZXing. */
public class QRCodeAnalyzer implements Analyzer<Result> {
    private final DecodeConfig config;
    private final QRCodeReader reader = new QRCodeReader();

    public QRCodeAnalyzer(DecodeConfig config) {
        this.config = config;
    }

    @Override
    public Result analyze(byte[] data, int width, int height) {
        int left = 0, top = 0, w = width, h = height;
        if (!config.isFullAreaScan()) {
            // A centred square of ratio * the shorter side, moved by the offsets.
            int size = (int) (Math.min(width, height) * config.getAreaRectRatio());
            left = Math.max(0, Math.min(width - size, (width - size) / 2 + config.getAreaRectHorizontalOffset()));
            top = Math.max(0, Math.min(height - size, (height - size) / 2 + config.getAreaRectVerticalOffset()));
            w = size;
            h = size;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), config.getHints());
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
