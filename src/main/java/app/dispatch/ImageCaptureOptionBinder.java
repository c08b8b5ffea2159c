/*
 * Extends the base option binder for image capture. After the base behaviour runs, it reads one
 * integer option from an image-capture config, converts it through ConfigConverter into Camera2
 * options and adds them to the capture builder.
 */
package app.dispatch;

import androidx.camera.core.impl.a_2;
import androidx.camera.core.impl.f_2;
import androidx.camera.core.impl.j_2;
import androidx.camera.core.impl.o_2;
import androidx.camera.core.impl.t_2;

import app.camera.internal.ConfigConverter;

import camera2.Camera2Options;

public final class ImageCaptureOptionBinder extends OptionBinder {
    public static final ImageCaptureOptionBinder DEFAULT_INSTANCE = new ImageCaptureOptionBinder(new ConfigConverter());
    public final ConfigConverter converter;

    public ImageCaptureOptionBinder(ConfigConverter configConverter) {
        converter = configConverter;
    }

    @Override
    public final void a(t_2<?> config, f_2.a_2 captureBuilder) {
        super.a(config, captureBuilder);
        // The superclass call has already run by the time this check rejects a config that is not
        // j_2.
        if (!(config instanceof j_2)) {
            throw new IllegalArgumentException("config is not ImageCaptureConfig");
        }
        j_2 imageCaptureConfig = (j_2) config;
        Camera2Options.Builder builder = new Camera2Options.Builder();
        a_2 option = j_2.z;
        // When option z is absent, the builder is still built without converter input and added to
        // captureBuilder.
        if (((o_2) imageCaptureConfig.a()).c(option)) {
            converter.apply((Integer) ((o_2) imageCaptureConfig.a()).b(option), builder);
        }
        captureBuilder.d(builder.build());
    }
}
