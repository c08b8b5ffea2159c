package com.king.zxing;

import com.google.zxing.Result;
import com.king.camera.scan.BaseCameraScanActivity;

/** Stand-in for ZXingLite's BarcodeCameraScanActivity (the library is not served): a camera scan whose result is a ZXing Result. */
public abstract class BarcodeCameraScanActivity extends BaseCameraScanActivity<Result> {
}
