package com.king.camera.scan;

import android.app.Activity;
import android.content.Intent;

import com.king.camera.scan.analyze.Analyzer;

/**
 * Stand-in for CameraScan's BaseCameraScan (the library is not served). The camera is a device that the host
 * doesn't have, so no frames arrive here; a frame handed to onFrame is analysed, and a result ends the screen
 * with it, as the library does.
 */
public class BaseCameraScan<T> extends CameraScan<T> {
    private final Activity activity;
    private Analyzer<T> analyzer;
    private boolean playBeep;

    public BaseCameraScan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    @Override
    public CameraScan<T> setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    /** One camera frame (luminance plane first); returns whether it held a code. */
    public boolean onFrame(byte[] data, int width, int height) {
        T result = analyzer == null ? null : analyzer.analyze(data, width, height);
        if (result == null) {
            return false;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(SCAN_RESULT, result.toString()));
        activity.finish();
        return true;
    }
}
