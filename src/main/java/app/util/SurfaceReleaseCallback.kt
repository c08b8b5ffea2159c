package app.util

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.core.util.Consumer

/** Releases a preview's surface and its texture once the camera is done with them. */
class SurfaceReleaseCallback(private val surface: Surface, private val texture: SurfaceTexture) : Consumer<SurfaceRequest.Result> {
    override fun accept(result: SurfaceRequest.Result) {
        surface.release()
        texture.release()
    }
}
