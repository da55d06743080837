// Stand-in for Minecraft's VertexRendering: prints each outlined box instead of drawing its edges.
package net.minecraft;

public final class class_9974 {
    public static void method_62296(class_4587 matrices, class_4588 consumer, class_259.Shape shape, double offsetX, double offsetY, double offsetZ, int argb, float lineWidth) {
        System.out.printf("[frame] box on %s from %s color #%08X%n", consumer.layer(), shape.box().method_989(offsetX, offsetY, offsetZ), argb);
    }
}
