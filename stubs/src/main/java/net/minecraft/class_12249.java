// Stand-in for Minecraft's RenderLayers: vanilla's depth-tested lines layer.
package net.minecraft;

public final class class_12249 {
    public static final class_1921 field_64592 = class_1921.method_75940("lines", class_12247.method_75927(class_10799.field_56833).method_75938());
}
