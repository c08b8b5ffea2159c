/*
 * Declares only option keys; CameraX's interface adds default getters such as getTargetRotation.
 */
package androidx.camera.core.impl;

import android.util.Size;

import java.util.List;

/** Stand-in for CameraX's ImageOutputConfig (CameraX is not served here): the options of an image output. */
public interface ImageOutputConfig extends Config {
    Option<Integer> OPTION_TARGET_ASPECT_RATIO = Option.create("imageOutput.targetAspectRatio", Integer.class);
    Option<Integer> OPTION_TARGET_ROTATION = Option.create("imageOutput.targetRotation", Integer.class);
    Option<Integer> OPTION_APP_TARGET_ROTATION = Option.create("imageOutput.appTargetRotation", Integer.class);
    Option<Size> OPTION_TARGET_RESOLUTION = Option.create("imageOutput.targetResolution", Size.class);
    Option<Size> OPTION_DEFAULT_RESOLUTION = Option.create("imageOutput.defaultResolution", Size.class);
    Option<Size> OPTION_MAX_RESOLUTION = Option.create("imageOutput.maxResolution", Size.class);
    Option<List> OPTION_SUPPORTED_RESOLUTIONS = Option.create("imageOutput.supportedResolutions", List.class);
}
