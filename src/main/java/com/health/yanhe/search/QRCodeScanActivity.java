/*
 * Camera screen on the /search/zxing route that decodes QR codes only. The base scan activity
 * calls these hooks: getLayoutId supplies the layout, createAnalyzer the decoder, and
 * initCameraScan adds the beep. onCreate makes the status bar transparent and light.
 */
package com.health.yanhe.search;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.Result;
import com.health.yanhe.doctornew.R;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.QRCodeAnalyzer;

import statusbar.StatusBarUtils;

@Route(path = "/search/zxing")
public class QRCodeScanActivity extends BarcodeCameraScanActivity {
    @Override
    public final int getLayoutId() {
        return R.layout.activity_qrcode_scan;
    }

    @Override
    public final Analyzer<Result> createAnalyzer() {
        DecodeConfig decodeConfig = new DecodeConfig();
        // QR_CODE_HINTS restricts decoding to the QR format, so other barcode types are not
        // reported.
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS);
        // With full-area scanning off, decoding is limited to an area rect at ratio 0.8 with zero
        // vertical and horizontal offset.
        decodeConfig.setFullAreaScan(false);
        decodeConfig.setAreaRectRatio(0.8f);
        decodeConfig.setAreaRectVerticalOffset(0);
        decodeConfig.setAreaRectHorizontalOffset(0);
        return new QRCodeAnalyzer(decodeConfig);
    }

    @Override
    public final void initCameraScan(CameraScan<Result> bVar) {
        // The base setup runs first, then the scan beeps on a result.
        super.initCameraScan(bVar);
        bVar.setPlayBeep(true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The status bar is styled after super.onCreate has set up the activity.
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
    }
}
