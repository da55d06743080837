// Stand-in for the Fabric loader's class loader: defines game, Fabric API, Mod Menu and mod classes through Mixin's transformer.
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class GameClassLoader extends ClassLoader {
    private static final List<String> PARENT_PACKAGES = List.of(
        "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.", "com.google.",
        "org.slf4j.", "org.jetbrains.", "org.intellij.", "net.fabricmc.api.", "net.fabricmc.loader."
    );

    private final IMixinTransformer transformer;

    GameClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super(parent);
        this.transformer = transformer;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (PARENT_PACKAGES.stream().anyMatch(name::startsWith)) {
            return super.loadClass(name, resolve);
        }
        // Classes defined here are never passed to resolveClass, whatever resolve says, unlike the
        // default loadClass of ClassLoader.
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            byte[] bytes;
            try {
                bytes = transformer.transformClassBytes(name, name, readClass(getParent(), name));
            } catch (IOException exception) {
                throw new ClassNotFoundException(name, exception);
            }
            return defineClass(name, bytes, 0, bytes.length);
        }
    }

    static byte[] readClass(ClassLoader loader, String name) throws ClassNotFoundException, IOException {
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        }
    }
}
