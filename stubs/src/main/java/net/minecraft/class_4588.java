// Stand-in for Minecraft's VertexConsumer: the buffer of one render layer.
package net.minecraft;

public record class_4588(class_1921 layer) {
}
