// Stand-in for Minecraft's ItemStack: one item, with or without enchantments.
package net.minecraft;

public final class class_1799 {
    private final class_1792 item;
    private final boolean enchanted;

    public class_1799(class_1792 item) {
        this(item, false);
    }

    public class_1799(class_1792 item, boolean enchanted) {
        this.item = item;
        this.enchanted = enchanted;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_31573(class_6862 tag) {
        return tag.registry().equals(class_7924.field_41197) && item.isIn(tag.id());
    }

    public boolean method_7942() {
        return enchanted;
    }

    /**
     * Only the item and the enchanted flag are compared, where Minecraft compares all components.
     */
    public static boolean method_31577(class_1799 first, class_1799 second) {
        return first.item == second.item && first.enchanted == second.enchanted;
    }

    public class_2561 method_7964() {
        return item.method_63680();
    }
}
