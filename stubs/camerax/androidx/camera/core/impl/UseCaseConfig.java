/*
 * Only option keys over Config; CameraX's UseCaseConfig is generic, also extends TargetConfig and
 * UseCaseEventConfig, and has default getters.
 */
package androidx.camera.core.impl;

import android.util.Range;

import androidx.camera.core.CameraSelector;

/** Stand-in for CameraX's UseCaseConfig (CameraX is not served here): the options of a use case. */
public interface UseCaseConfig extends Config {
    Option<SessionConfig> OPTION_DEFAULT_SESSION_CONFIG = Option.create("useCase.defaultSessionConfig", SessionConfig.class);
    Option<CaptureConfig> OPTION_DEFAULT_CAPTURE_CONFIG = Option.create("useCase.defaultCaptureConfig", CaptureConfig.class);
    Option<SessionConfig.OptionUnpacker> OPTION_SESSION_CONFIG_UNPACKER = Option.create("useCase.sessionConfigUnpacker", SessionConfig.OptionUnpacker.class);
    Option<CaptureConfig.OptionUnpacker> OPTION_CAPTURE_CONFIG_UNPACKER = Option.create("useCase.captureConfigUnpacker", CaptureConfig.OptionUnpacker.class);
    Option<Integer> OPTION_SURFACE_OCCUPANCY_PRIORITY = Option.create("useCase.surfaceOccupancyPriority", Integer.class);
    Option<CameraSelector> OPTION_CAMERA_SELECTOR = Option.create("useCase.cameraSelector", CameraSelector.class);
    Option<Range> OPTION_TARGET_FRAME_RATE = Option.create("useCase.targetFrameRate", Range.class);
    Option<Boolean> OPTION_ZSL_DISABLED = Option.create("useCase.zslDisabled", Boolean.class);
}
