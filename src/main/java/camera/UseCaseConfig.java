package camera;

import androidx.camera.core.i_2;
import androidx.camera.core.p_2;

import usecase.AnalysisUseCase;

/**
 * Base configuration for the camera use cases; subclasses override the builders they support.
 */
public class UseCaseConfig {
    /**
     * Creates Preview
     *
     * @param builder The builder for Preview
     * @return The Preview created
     */
    public p_2 createPreview(p_2.b_2 builder) {
        // The base versions throw NullPointerException, so a subclass must override every use case
        // it will be asked to create.
        throw null;
    }

    /**
     * Creates ImageCapture
     *
     * @param builder The builder for ImageCapture
     * @return The ImageCapture created
     */
    public i_2 createImageCapture(i_2.c_2 builder) {
        throw null;
    }

    /**
     * Creates ImageAnalysis
     *
     * @param builder The builder for ImageAnalysis
     * @return The ImageAnalysis created
     */
    public AnalysisUseCase createImageAnalysis(AnalysisUseCase.Builder builder) {
        // The aspect-ratio and target-size configs do not override this; only their rotated
        // subclasses do.
        throw null;
    }
}
