// Stand-in for Minecraft's ClientPlayerEntity: the player, whose messages print to standard output.
package net.minecraft;

public class class_746 extends class_1297 {
    public class_746(class_638 world, class_243 position) {
        super(world, position, 0.6, 1.8, 1.62);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }
}
