/*
 * Holds the outer b_2 object and a mutable Matrix, plus a shared default scale point of (2, 2).
 */
package app.callback;

import android.graphics.Matrix;
import android.graphics.PointF;

import app.callbacks3.PointFactory;

public final class PreviewTransform extends PointFactory {

    public final androidx.camera.view.b_2 previewView;
    public Matrix matrix;
    public static final PointF DEFAULT_SCALE = new PointF(2.0f, 2.0f);

    public PreviewTransform(androidx.camera.view.b_2 outer) {
        previewView = outer;
    }
}
