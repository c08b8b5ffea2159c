package com.king.camera.scan.analyze;

/** Stand-in for CameraScan's Analyzer (the library is not served): turns one camera frame into a result, or null. */
public interface Analyzer<T> {
    T analyze(byte[] data, int width, int height);
}
