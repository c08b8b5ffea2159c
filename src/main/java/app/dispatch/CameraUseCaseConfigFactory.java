/*
 * Builds a default use-case configuration for a given capture type and capture mode, and returns
 * it as an o_2 wrapping an n_2 bundle of options. The single method a turns the capture type's
 * ordinal into an integer in two passes. It fills a session entry (r_2) and a capture entry (f_2),
 * both with no surfaces and no callbacks. It then adds the binder, display rotation, preview size
 * and video flag that depend on the type. The CameraDeviceInfo held by the factory supplies the
 * preview size and the current rotation on each call.
 */
package app.dispatch;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.util.ArrayMap;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.impl.a_2;
import androidx.camera.core.impl.f_2;
import androidx.camera.core.impl.l_2;
import androidx.camera.core.impl.n_2;
import androidx.camera.core.impl.o_2;
import androidx.camera.core.impl.r_2;
import androidx.camera.core.impl.t_2;

import app.factory.CaptureFailureListener;
import app.factory.ConfigOptions2;
import app.factory.OptionsFactory;

import camera2.Camera2Options;

import compat.CameraExtensionRegistry;
import compat.PreviewExtension;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

public final class CameraUseCaseConfigFactory implements UseCaseConfigFactory {
    /**
     * Obtained once from the context at construction; each call to a reads the preview size and
     * display rotation from it.
     */
    public final CameraDeviceInfo displayInfo;

    public CameraUseCaseConfigFactory(Context context) {
        displayInfo = CameraDeviceInfo.getInstance(context);
    }

    @Override // androidx.camera.core.impl.UseCaseConfigFactory
    public final Config a(UseCaseConfigFactory.CaptureType captureType, int captureMode) {
        n_2 options = n_2.B();
        LinkedHashSet surfaces = new LinkedHashSet<>();
        f_2.a_2 captureBuilder = new f_2.a_2();
        ArrayList<CameraDevice.StateCallback> deviceCallbacks = new ArrayList<>();
        ArrayList<CameraCaptureSession.StateCallback> sessionCallbacks = new ArrayList<>();
        ArrayList<r_2.c_2> errorListeners = new ArrayList<>();
        ArrayList<CaptureFailureListener> captureCallbacks = new ArrayList<>();
        // Ordinal 0 gives 5 when captureMode is 2 and 1 otherwise, ordinals 1 and 2 give 1, and
        // ordinal 3 gives 3; any higher ordinal leaves captureBuilder.c at its initial value.
        int ordinal = captureType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1 && ordinal != 2) {
                if (ordinal == 3) {
                    captureBuilder.c = 3;
                }
            } else {
                captureBuilder.c = 1;
            }
        } else {
            captureBuilder.c = captureMode == 2 ? 5 : 1;
        }
        UseCaseConfigFactory.CaptureType previewType = UseCaseConfigFactory.CaptureType.PREVIEW;
        // Only a preview with a registered PreviewExtension gets this extra bundle, which sets
        // TONEMAP_MODE to 2 and is merged into captureBuilder, so other capture types never carry
        // it.
        if (captureType == previewType && (PreviewExtension) CameraExtensionRegistry.get(PreviewExtension.class) != null) {
            n_2 tonemapOptions = n_2.B();
            CaptureRequest.Key<Integer> key = CaptureRequest.TONEMAP_MODE;
            Integer tonemapMode = 2;
            tonemapOptions.E(Camera2Options.optionFor(key), tonemapMode);
            o_2 tonemapBundle = o_2.A(tonemapOptions);
            captureBuilder.d(new Camera2Options(tonemapBundle));
        }
        a_2 sessionConfigOption = t_2.q;
        // surfaces is never filled, so the session entry gets an empty surface list; g() is called
        // only after c and the optional tonemap bundle are set on captureBuilder.
        ArrayList surfaceList = new ArrayList<>(surfaces);
        f_2 captureConfig = captureBuilder.g();
        int templateType = 2;
        options.E(sessionConfigOption, new r_2(surfaceList, deviceCallbacks, sessionCallbacks, captureCallbacks, errorListeners, captureConfig, null));
        options.E(t_2.s, CaptureDefaults.INSTANCE);
        HashSet captureSurfaces = new HashSet<>();
        n_2 captureOptions = n_2.B();
        ArrayList<CaptureFailureListener> captureConfigCallbacks = new ArrayList<>();
        ConfigOptions2 tags = OptionsFactory.create();
        // Repeats the first mapping into templateType, which starts at 2; the two mappings agree
        // on ordinals 0 to 3, but above 3 templateType becomes -1 where the first pass left c
        // unchanged.
        int captureOrdinal = captureType.ordinal();
        if (captureOrdinal != 0) {
            if (captureOrdinal != 1 && captureOrdinal != 2) {
                templateType = 3;
                // Example: ordinal 3 keeps templateType at 3, while ordinal 4 overwrites it with
                // -1.
                if (captureOrdinal != 3) {
                    templateType = -1;
                }
            } else {
                templateType = 1;
            }
        } else if (captureMode == 2) {
            templateType = 5;
        }
        a_2 captureConfigOption = t_2.r;
        Object defaultCaptureConfig = f_2.h;
        ArrayList captureSurfaceList = new ArrayList<>(captureSurfaces);
        o_2 captureBundle = o_2.A(captureOptions);
        ConfigOptions2 emptyTags = ConfigOptions2.EMPTY;
        // Copies every tag from the ConfigOptions2 returned by OptionsFactory.create into a fresh
        // ArrayMap, so the capture entry holds its own map and not the one the factory returned.
        ArrayMap<String, Object> tagMap = new ArrayMap<>();
        for (String tagKey : tags.keys()) {
            tagMap.put(tagKey, tags.get(tagKey));
        }
        ConfigOptions2 tagCopy = new ConfigOptions2(tagMap);
        // The capture entry has no surfaces, an options bundle with nothing added, no callbacks
        // and the ordinal-derived templateType.
        options.E(captureConfigOption, new f_2(captureSurfaceList, captureBundle, templateType, captureConfigCallbacks, false, tagCopy, null));
        // Image capture gets the ImageCaptureOptionBinder, which also converts its own
        // image-capture option into Camera2 options; every other type gets the base OptionBinder.
        options.E(t_2.t, captureType == UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE ? ImageCaptureOptionBinder.DEFAULT_INSTANCE : OptionBinder.INSTANCE);
        if (captureType == previewType) {
            options.E(l_2.o, this.displayInfo.getPreviewSize());
        }
        // Rotation is read from the display at call time, so a config built after the device
        // rotates carries the new value.
        int rotation = this.displayInfo.getDisplay().getRotation();
        options.E(l_2.k, rotation);
        if (captureType == UseCaseConfigFactory.CaptureType.VIDEO_CAPTURE) {
            options.E(t_2.x, Boolean.TRUE);
        }
        return o_2.A(options);
    }
}
