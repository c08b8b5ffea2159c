package com.health.yanhe.search;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.Result;
import com.health.yanhe.doctornew.R;
import com.king.zxing.BarcodeCameraScanActivity;

import statusbar.StatusBarUtils;

/**
 * Other screens open this scanner through this route path.
 */
@Route(path = "/search/zxing")
public class QRCodeScanActivity extends BarcodeCameraScanActivity {
    @Override
    public final int Q() {
        return R.layout.activity_qrcode_scan;
    }

    @Override
    public final ld.a_2<Result> P() {
        pd.a_2 decodeConfig = new pd.a_2();
        decodeConfig.a = pd.b_2.b;
        decodeConfig.c = false;
        decodeConfig.d = 0.8f;
        decodeConfig.e = 0;
        decodeConfig.f = 0;
        return new qd.d_2(decodeConfig);
    }

    @Override
    public final void R(com.king.camera.scan.b_2<Result> bVar) {
        // The base setup runs first; flag d is set only when option object n exists, otherwise
        // nothing changes.
        super.R(bVar);
        nd.b_2 scanOptions = ((com.king.camera.scan.a_2) bVar).n;
        if (scanOptions != null) {
            scanOptions.d = true;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtils.applyStatusBar(this);
        StatusBarUtils.applyStatusBarMode(this);
    }
}
