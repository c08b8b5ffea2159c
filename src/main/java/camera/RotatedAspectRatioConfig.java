/*
 * Aspect-ratio camera config whose analysis builder gets setRotation only for a rotation of zero
 * or more; with rotation -1 it is built without one.
 */
package camera;

import android.content.Context;

import usecase.AnalysisUseCase;

public final class RotatedAspectRatioConfig extends AspectRatioConfig {
    public final int rotation = -1;

    public RotatedAspectRatioConfig(Context context) {
        super(context);
    }

    @Override
    public final AnalysisUseCase createImageAnalysis(AnalysisUseCase.Builder builder) {
        if (rotation >= 0) {
            builder.setRotation(rotation);
        }
        return builder.build();
    }
}
