package com.king.camera.scan;

import com.king.camera.scan.analyze.Analyzer;

/** Stand-in for CameraScan's CameraScan (the library is not served): the scan settings the app sets. */
public abstract class CameraScan<T> {
    /** Intent extra that carries the scanned text back to the screen that opened the scanner. */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    public abstract CameraScan<T> setAnalyzer(Analyzer<T> analyzer);

    public abstract CameraScan<T> setPlayBeep(boolean playBeep);
}
