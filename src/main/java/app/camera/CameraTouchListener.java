/*
 * Touch handler for the scan preview that turns a quick single-finger tap into a
 * focus-and-metering request and passes every event to a scale detector. The tap state lives on
 * the scanner: down records the position and time, each move checks the distance from the down
 * point, and up starts focus if the tap stayed close and short. Before a focus action is built,
 * the tap point is mapped through the matrix of the shared preview transform.
 */
package app.camera;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.callback.PreviewTransform;
import app.callbacks3.FocusAction;
import app.callbacks3.FocusPoint;
import app.callbacks3.FocusPointFactory;
import app.util3.CommonUtils;

public final class CameraTouchListener implements View.OnTouchListener {
    public final com.king.camera.scan.a_2 scanner;
    public final ScaleGestureDetector scaleDetector;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        com.king.camera.scan.a_2 scanner = this.scanner;
        ScaleGestureDetector scaleDetector = this.scaleDetector;
        int pointerCount = motionEvent.getPointerCount();
        // a short single-finger tap that barely moved starts focus metering at that point
        if (pointerCount == 1) {
            int action = motionEvent.getAction();
            // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE; other actions leave
            // the tap state unchanged.
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        float downX = scanner.r;
                        float downY = scanner.s;
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        float dx = downX - x;
                        float dy = downY - y;
                        // Recomputed on each move, so only the latest position counts: with the
                        // down point at (100,100), a move to (110,115) is about 18 px and keeps
                        // the flag true, while a move to (130,100) is 30 px and clears it.
                        scanner.q = (float) Math.sqrt(dy * dy + dx * dx) < 20.0F;
                    }
                } else if (scanner.q && scanner.p + 150L > System.currentTimeMillis()) {
                    // Reached only when the tap stayed within 20 px and the up event came less
                    // than 150 ms after the down event.
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    if (scanner.e != null) {
                        FocusPointFactory pointFactory = scanner.c.getMeteringPointFactory();
                        PreviewTransform transform = (PreviewTransform) pointFactory;
                        float[] point = {x, y};
                        PointF mapped;
                        // The matrix is read and applied under the transform's lock; if there is
                        // no matrix, the fixed fallback point is used instead of the touch point.
                        synchronized (transform) {
                            Matrix matrix = transform.matrix;
                            if (matrix == null) {
                                mapped = PreviewTransform.fallbackPoint;
                            } else {
                                matrix.mapPoints(point);
                                mapped = new PointF(point[0], point[1]);
                            }
                        }
                        FocusPoint focusPoint = new FocusPoint(mapped.x, mapped.y, pointFactory.pointSize);
                        FocusAction.Builder builder = new FocusAction.Builder(focusPoint);
                        FocusAction focusAction = new FocusAction(builder);
                        // Focus starts only if the camera reports support for this action;
                        // otherwise the tap is dropped.
                        if (scanner.e.getInfo().isFocusSupported(focusAction)) {
                            scanner.e.getControl().startFocus(focusAction);
                            CommonUtils.logInfo("startFocusAndMetering: " + x + "," + y);
                        }
                    }
                }
            } else {
                scanner.q = true;
                scanner.r = motionEvent.getX();
                scanner.s = motionEvent.getY();
                scanner.p = System.currentTimeMillis();
            }
        }
        // Every event, including multi-finger ones, goes to the scale detector, and its result is
        // what this listener returns.
        return scaleDetector.onTouchEvent(motionEvent);
    }

    public CameraTouchListener(com.king.camera.scan.a_2 scanner, ScaleGestureDetector scaleGestureDetector) {
        this.scanner = scanner;
        this.scaleDetector = scaleGestureDetector;
    }
}
