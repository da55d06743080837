// Stand-in for Minecraft's Registries: the item registry.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public final class class_7923 {
    public static final Registry<class_1792> field_41178 = new Registry<>();

    static {
        class_1802.bootstrap();
    }

    /** Values by id, in registration order. */
    public static final class Registry<T> {
        private final Map<class_2960, T> values = new LinkedHashMap<>();
        private final Map<T, class_2960> ids = new HashMap<>();

        /**
         * A repeated id replaces its value here; Minecraft's registry refuses duplicate entries.
         */
        void add(class_2960 id, T value) {
            values.put(id, value);
            ids.put(value, id);
        }

        public class_2960 method_10221(T value) {
            return ids.get(value);
        }

        public Optional<T> method_17966(class_2960 id) {
            return Optional.ofNullable(values.get(id));
        }

        public Stream<T> method_10220() {
            return values.values().stream();
        }
    }
}
