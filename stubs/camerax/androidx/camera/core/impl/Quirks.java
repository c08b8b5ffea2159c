package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for CameraX's Quirks (CameraX is not served here): the workarounds that apply, found by type. */
public class Quirks {
    private final List<Quirk> quirks;

    public Quirks(List<Quirk> quirks) {
        this.quirks = new ArrayList<>(quirks);
    }

    /** The quirk of the given type, or null when none applies. */
    public <T extends Quirk> T get(Class<T> quirkClass) {
        for (Quirk quirk : quirks) {
            if (quirk.getClass() == quirkClass) {
                return quirkClass.cast(quirk);
            }
        }
        return null;
    }
}
