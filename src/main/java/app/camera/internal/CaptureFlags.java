/*
 * Derives two capture flags from quirk lookups, with device type 1 taking its own branch.
 */
package app.camera.internal;

public final class CaptureFlags {
    public final boolean supportsZsl;
    public boolean usesFallback;

    public CaptureFlags(CalendarScheduleHelper helper, int deviceType) {
        // Any type but 1 accepts ZslQuirk subclasses; type 1 needs an exact StillZslQuirk and
        // never sets usesFallback.
        if (deviceType != 1) {
            this.supportsZsl = helper.containsInstanceOf(quirks.ZslQuirk.class);
            this.usesFallback = quirks.CameraExtensionRegistry.get(quirks.FallbackQuirk.class) != null;
        } else {
            this.usesFallback = false;
            this.supportsZsl = helper.findByClass(quirks.StillZslQuirk.class) != null;
        }
    }
}
