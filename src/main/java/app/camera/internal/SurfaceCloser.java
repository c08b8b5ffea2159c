/*
 * Acts on deferrable surfaces when any of three quirks is present: PreviewQuirk in the device
 * list, or SurfaceQuirk or DelayQuirk in the capture list. Subclasses count too. The checks run
 * once at construction into final fields, so later list changes have no effect.
 */
package app.camera.internal;

import androidx.camera.core.impl.DeferrableSurface;

import app.callbacks3.Log2;

import java.util.List;

import quirks.DelayQuirk;
import quirks.PreviewQuirk;
import quirks.SurfaceQuirk;

public final class SurfaceCloser {
    public final boolean hasPreviewQuirk;
    public final boolean hasSurfaceQuirk;
    public final boolean hasDelayQuirk;

    public SurfaceCloser(CalendarScheduleHelper captureQuirks, CalendarScheduleHelper deviceInfo) {
        this.hasPreviewQuirk = deviceInfo.containsInstanceOf(PreviewQuirk.class);
        this.hasSurfaceQuirk = captureQuirks.containsInstanceOf(SurfaceQuirk.class);
        this.hasDelayQuirk = captureQuirks.containsInstanceOf(DelayQuirk.class);
    }

    public final void forceCloseSurfaces(List<DeferrableSurface> surfaces) {
        boolean shouldClose = hasPreviewQuirk || hasSurfaceQuirk || hasDelayQuirk;
        // A null list does nothing. An empty list still logs once, because the log follows the
        // loop.
        if (shouldClose && surfaces != null) {
            for (DeferrableSurface surface : surfaces) {
                surface.a();
            }
            Log2.debug("ForceCloseDeferrableSurface", "deferrableSurface closed");
        }
    }
}
