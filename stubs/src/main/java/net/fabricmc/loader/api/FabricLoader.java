// Stand-in for the Fabric loader's API: the game folder's config directory and the mods' entrypoints.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FabricLoader is an interface in Fabric's loader; addEntrypoint and setClassLoader exist only in
 * this stub.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Map<String, List<String>> entrypoints = new HashMap<>();
    private ClassLoader classLoader = FabricLoader.class.getClassLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> instances = new ArrayList<>();
        for (String className : entrypoints.getOrDefault(key, List.of())) {
            try {
                instances.add(type.cast(Class.forName(className, true, classLoader).getConstructor().newInstance()));
            } catch (ReflectiveOperationException exception) {
                // Fabric's loader reports a failed entrypoint with EntrypointException rather than
                // IllegalStateException.
                throw new IllegalStateException("Could not create entrypoint " + className, exception);
            }
        }
        return instances;
    }

    public void addEntrypoint(String key, String className) {
        entrypoints.computeIfAbsent(key, ignored -> new ArrayList<>()).add(className);
    }

    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}
