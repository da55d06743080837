// Stand-in for Minecraft's MatrixStack; boxes here are drawn untransformed.
package net.minecraft;

public class class_4587 {
}
