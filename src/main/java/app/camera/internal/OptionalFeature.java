/*
 * Reports whether the helper's quirk list holds a FeatureQuirk of exactly that class, keeping the
 * first one found.
 */
package app.camera.internal;

public final class OptionalFeature {
    public final quirks.FeatureQuirk feature;

    public OptionalFeature(CalendarScheduleHelper helper) {
        this.feature = (quirks.FeatureQuirk) helper.findByClass(quirks.FeatureQuirk.class);
    }

    public final boolean isFeatureAvailable() {
        return feature != null;
    }
}
