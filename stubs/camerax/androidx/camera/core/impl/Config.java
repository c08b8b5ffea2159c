package androidx.camera.core.impl;

/**
 * Stand-in for CameraX's Config (CameraX is not served at a version this build can take): a set of
 * typed options, read by option.
 */
public interface Config {
    /** The value of the option; throws IllegalArgumentException when it is not set. */
    <ValueT> ValueT retrieveOption(Option<ValueT> id);

    /** The value of the option, or valueIfMissing when it is not set. */
    <ValueT> ValueT retrieveOption(Option<ValueT> id, ValueT valueIfMissing);

    boolean containsOption(Option<?> id);

    /** A key of a config: its name and the class of its value. */
    final class Option<T> {
        private final String id;
        private final Class<?> valueClass;

        private Option(String id, Class<?> valueClass) {
            this.id = id;
            this.valueClass = valueClass;
        }

        public static <T> Option<T> create(String id, Class<?> valueClass) {
            return new Option<>(id, valueClass);
        }

        public String getId() {
            return id;
        }

        public Class<?> getValueClass() {
            return valueClass;
        }
    }
}
