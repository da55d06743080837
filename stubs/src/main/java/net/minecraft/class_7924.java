// Stand-in for Minecraft's RegistryKeys: the item registry's key.
package net.minecraft;

public final class class_7924 {
    public static final class_2960 field_41197 = class_2960.method_60655("minecraft", "item");
}
