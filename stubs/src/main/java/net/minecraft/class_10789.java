// Stand-in for Minecraft's UniformType: a uniform buffer, or a texel buffer with a texture format.
package net.minecraft;

public enum class_10789 {
    UNIFORM_BUFFER,
    field_60032
}
