/*
 * Holds the asset manager of the view hosting a Lottie drawable, together with empty image and
 * font maps and a default font extension of ".ttf".
 */
package lottie;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.paging.ConflatedEventBus;

import java.util.HashMap;

import q3.c_2;

public final class LottieAssetLoader {
    public final AssetManager assets;

    public final ConflatedEventBus eventBus = new ConflatedEventBus(1);

    public final HashMap imageMap = new HashMap<>();

    public String fontExtension = ".ttf";

    public final HashMap fontMap = new HashMap<>();

    public LottieAssetLoader(Drawable.Callback callback) {
        // When the callback is not a View, the message goes to c_2.b and assets stays null, so no
        // asset lookup has an AssetManager.
        if (!(callback instanceof View)) {
            c_2.b(
                    "LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }
}
