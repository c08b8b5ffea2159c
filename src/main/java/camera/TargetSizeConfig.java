package camera;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

import androidx.camera.core.i_2;
import androidx.camera.core.impl.l_2;
import androidx.camera.core.p_2;

import app.util3.CommonUtils;

import java.util.Locale;

/**
 * Camera configuration that picks a target size from the screen size.
 */
public class TargetSizeConfig extends UseCaseConfig {

    // Target size passed to the image capture builder.
    public Size targetSize;

    public TargetSizeConfig(Context context, int maxSize) {
        // Query the screen size.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int screenWidth = displayMetrics.widthPixels;
        final int screenHeight = displayMetrics.heightPixels;
        CommonUtils.logDebug(
                String.format(Locale.getDefault(), "displayMetrics: %dx%d", screenWidth, screenHeight));

        // Portrait: the width is capped at maxSize and the height is derived. For example,
        // 1080x2340 with maxSize 720 gives a ratio of 2.17, nearer 16:9, so the size is 720x1280.
        if (screenWidth < screenHeight) {
            final float aspectRatio = (float) screenHeight / (float) screenWidth;
            final int targetWidth = Math.min(screenWidth, maxSize);
            // Depends on the screen aspect ratio, selects 4:3 or 16:9, whichever is closer,
            // and turns it into a target size capped at maxSize.
            if (Math.abs(aspectRatio - (4f / 3f))
                    < Math.abs(aspectRatio - (16f / 9f))) {
                // Screen aspect ratio is closer to camera aspect ratio 4:3.
                targetSize = new Size(targetWidth, Math.round(targetWidth * (4f / 3f)));
            } else {
                targetSize = new Size(targetWidth, Math.round(targetWidth * (16f / 9f)));
            }
        } else {
            // Landscape or square: the height is capped and the width is derived. For example,
            // 1920x1080 with maxSize 720 gives 1280x720, and a square screen picks 4:3.
            final int targetHeight = Math.min(screenHeight, maxSize);
            final float aspectRatio = (float) screenWidth / (float) screenHeight;
            if (Math.abs(aspectRatio - (4f / 3f))
                    < Math.abs(aspectRatio - (16f / 9f))) {
                targetSize = new Size(Math.round((targetHeight * (4f / 3f))), targetHeight);
            } else {
                targetSize = new Size(Math.round((targetHeight * (16f / 9f))), targetHeight);
            }
        }
        CommonUtils.logDebug("targetSize: " + targetSize);
    }

    /**
     * Sets the target size for ImageCapture
     */
    @Override
    public final i_2 createImageCapture(i_2.c_2 builder) {
        // The target size is written into the builder's config under l_2.m before building.
        builder.a.E(l_2.m, targetSize);
        return builder.c();
    }

    /**
     * The preview is built without a target size; only capture is sized.
     */
    @Override
    public final p_2 createPreview(p_2.b_2 builder) {
        return builder.c();
    }
}
