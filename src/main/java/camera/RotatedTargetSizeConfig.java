package camera;

import android.content.Context;

import usecase.AnalysisUseCase;

public final class RotatedTargetSizeConfig extends TargetSizeConfig {
    public final int rotation = -1;

    public RotatedTargetSizeConfig(Context context, int maxSize) {
        super(context, maxSize);
    }

    /**
     * Applies the rotation to the analysis builder when one is set.
     */
    @Override
    public final AnalysisUseCase createImageAnalysis(AnalysisUseCase.Builder builder) {
        // Rotation is fixed at -1, so setRotation is never called and the builder is built
        // unchanged.
        if (rotation >= 0) {
            builder.setRotation(rotation);
        }

        return builder.build();
    }
}
