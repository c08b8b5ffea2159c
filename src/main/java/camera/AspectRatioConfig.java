package camera;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.camera.core.i_2;
import androidx.camera.core.p_2;

import app.util3.CommonUtils;

import java.util.Locale;

/**
 * Camera configuration that picks an aspect ratio from the screen size.
 */
public class AspectRatioConfig extends UseCaseConfig {

    // Aspect ratio constant passed to the image capture builder: 0 for 4:3, 1 for 16:9.
    public int aspectRatio;

    public AspectRatioConfig(Context context) {
        // Query the screen size.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int screenWidth = displayMetrics.widthPixels;
        final int screenHeight = displayMetrics.heightPixels;
        CommonUtils.logDebug(
                String.format(Locale.getDefault(), "displayMetrics: %dx%d", screenWidth, screenHeight));

        // Long side over short side, so orientation does not matter. For example, 1080x2340 gives
        // about 2.17, which is nearer 16:9 (1.78) than 4:3 (1.33).
        final float aspectRatio = (float) Math.max(screenWidth, screenHeight)
                / (float) Math.min(screenWidth, screenHeight);
        // Depends on the screen aspect ratio, selects 4:3 or 16:9, whichever is closer.
        if (Math.abs(aspectRatio - (4f / 3f)) < Math.abs(aspectRatio - (16f / 9f))) {
            // Screen aspect ratio is closer to camera aspect ratio 4:3.
            this.aspectRatio = 0;
        } else {
            this.aspectRatio = 1;
        }
        CommonUtils.logDebug("aspectRatio: " + this.aspectRatio);
    }

    @Override
    public final p_2 createPreview(p_2.b_2 builder) {
        // The preview gets no aspect ratio; only image capture is given one.
        return builder.c();
    }

    @Override
    public final i_2 createImageCapture(i_2.c_2 builder) {
        builder.e(this.aspectRatio);
        return builder.c();
    }
}
