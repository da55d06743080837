// Stand-in for Minecraft's Items: air and a handful of items, registered with their item tags.
package net.minecraft;

import java.util.Arrays;
import java.util.stream.Collectors;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air");

    static {
        // Tags are fixed here at registration, while Minecraft loads item tags from data packs.
        register("wooden_axe", "c:tools/axes", "minecraft:axes");
        register("iron_axe", "c:tools/axes", "minecraft:axes");
        register("diamond_axe", "c:tools/axes", "minecraft:axes");
        register("iron_sword", "c:tools/swords", "minecraft:swords");
        register("diamond_sword", "c:tools/swords", "minecraft:swords");
        register("diamond", "c:gems", "c:gems/diamond");
        register("emerald", "c:gems", "c:gems/emerald");
        register("stone");
        register("stick");
    }

    static void bootstrap() {
    }

    private static class_1792 register(String path, String... tags) {
        class_1792 item = new class_1792("item.minecraft." + path, Arrays.stream(tags).map(class_2960::method_12829).collect(Collectors.toSet()));
        class_7923.field_41178.add(class_2960.method_60655("minecraft", path), item);
        return item;
    }
}
