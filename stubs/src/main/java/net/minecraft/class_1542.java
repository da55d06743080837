// Stand-in for Minecraft's ItemEntity: a dropped item stack.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_638 world, class_243 position, class_1799 stack) {
        super(world, position, 0.25, 0.25, 0.2125);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }
}
