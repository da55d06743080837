// Stand-in for Minecraft's MinecraftClient: one world with its player, an 854 x 480 window, and the typed commands that drive them.
package net.minecraft;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.FabricRenderState;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldExtractionContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    public class_638 field_1687 = new class_638();
    public class_746 field_1724 = new class_746(field_1687, new class_243(0, 64, 0));
    public class_437 field_1755;

    /** Loads the English text of Minecraft and of each mod namespace. */
    public class_310(List<String> namespaces) {
        class_2561.loadLanguage("minecraft");
        namespaces.forEach(class_2561::loadLanguage);
    }

    /**
     * Unlike Minecraft's setScreen, the old screen gets no removed call, and the new one is set up
     * at a fixed 854 x 480 rather than the scaled window size.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, 854, 480);
        }
    }

    /** Whether the entity is drawn with a glow outline; nothing here glows on its own. */
    public boolean method_27022(class_1297 entity) {
        // Minecraft gives true for an entity that is glowing; here every entity gets false.
        return false;
    }

    public void run(BufferedReader commands) throws IOException {
        for (String line = commands.readLine(); line != null; line = commands.readLine()) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                execute(line.trim().split("\\s+"), line);
            } catch (RuntimeException exception) {
                System.out.println("error: " + exception);
            }
        }
    }

    private void execute(String[] args, String line) {
        switch (args[0]) {
            case "drop" -> {
                class_1792 item = class_7923.field_41178.method_17966(class_2960.method_12829(args[1]))
                    .orElseThrow(() -> new IllegalArgumentException("unknown item " + args[1]));
                class_1799 stack = new class_1799(item, args.length > 5 && args[5].equals("enchanted"));
                System.out.println("dropped entity " + new class_1542(field_1687, vector(args, 2), stack).method_5628());
            }
            case "block" -> field_1687.addBlock(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
            case "player" -> field_1724.setPosition(vector(args, 1));
            case "look" -> field_1724.lookAt(vector(args, 1));
            case "tick" -> {
                for (int tick = args.length > 1 ? Integer.parseInt(args[1]) : 1; tick > 0; tick--) {
                    // Only the end-of-tick event fires; Fabric's start-of-tick event and the
                    // world's own tick never run here.
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
                }
            }
            case "frame" -> frame();
            case "key" -> {
                if (field_1755 != null) {
                    field_1755.keyPressed(Integer.parseInt(args[1]));
                } else {
                    class_304.press(Integer.parseInt(args[1]));
                }
            }
            case "click" -> screen().mouseClicked(new class_11909(Double.parseDouble(args[1]), Double.parseDouble(args[2]), args.length > 3 ? Integer.parseInt(args[3]) : 0));
            case "scroll" -> screen().mouseScrolled(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]));
            case "type" -> screen().charsTyped(line.strip().substring(5));
            case "screen" -> {
                System.out.println("[screen] open: " + screen().getTitle().getString());
                screen().method_25394(new class_332(), args.length > 2 ? Integer.parseInt(args[1]) : -1, args.length > 2 ? Integer.parseInt(args[2]) : -1, 0.0F);
            }
            case "modmenu" -> FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)
                .forEach(api -> method_1507(api.getModConfigScreenFactory().create(field_1755)));
            default -> System.out.println("unknown command: " + args[0]);
        }
    }

    private void frame() {
        FabricRenderState state = new FabricRenderState();
        class_4184 camera = new class_4184(field_1724.method_5836(1.0F));
        // Of Fabric's world render events only these two fire, extraction before entities, sharing
        // one fresh render state.
        WorldRenderEvents.END_EXTRACTION.invoker().endExtraction(new WorldExtractionContext(state, camera, new class_9779(1.0F)));
        for (class_1297 entity : field_1687.entities()) {
            if (method_27022(entity)) {
                System.out.printf("[frame] glow entity %d color #%06X%n", entity.method_5628(), entity.method_22861());
            }
        }
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(state, new class_4597(), new class_4587()));
    }

    private class_437 screen() {
        if (field_1755 == null) {
            throw new IllegalStateException("no screen is open");
        }
        return field_1755;
    }

    private static class_243 vector(String[] args, int from) {
        return new class_243(Double.parseDouble(args[from]), Double.parseDouble(args[from + 1]), Double.parseDouble(args[from + 2]));
    }
}
