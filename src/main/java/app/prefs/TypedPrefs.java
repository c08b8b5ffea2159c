package app.prefs;

public interface TypedPrefs {
    final class TypedValue2 {
        public Object value;
        public Class<?> type;

        /**
         * Always tags the value as String, whatever its runtime class.
         */
        public TypedValue2(Object value) {
            this.value = value;
            this.type = String.class;
        }
    }
}
