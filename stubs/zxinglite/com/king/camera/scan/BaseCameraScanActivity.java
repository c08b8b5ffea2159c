package com.king.camera.scan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.king.camera.scan.analyze.Analyzer;

/** Stand-in for CameraScan's BaseCameraScanActivity (the library is not served): shows the layout and sets up the scan. */
public abstract class BaseCameraScanActivity<T> extends AppCompatActivity {
    private CameraScan<T> cameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        cameraScan = new BaseCameraScan<>(this);
        initCameraScan(cameraScan);
    }

    public abstract int getLayoutId();

    public abstract Analyzer<T> createAnalyzer();

    public void initCameraScan(CameraScan<T> cameraScan) {
        cameraScan.setAnalyzer(createAnalyzer());
    }

    public CameraScan<T> getCameraScan() {
        return cameraScan;
    }
}
