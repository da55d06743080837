// Stand-in for Minecraft's VoxelShapes: a shape made of one box.
package net.minecraft;

public final class class_259 {
    public static Shape method_1078(class_238 box) {
        return new Shape(box);
    }

    public record Shape(class_238 box) {
    }
}
