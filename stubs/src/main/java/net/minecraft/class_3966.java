// Stand-in for Minecraft's EntityHitResult: a ray that met an entity.
package net.minecraft;

public class class_3966 extends class_239 {
    private final class_1297 entity;

    public class_3966(class_1297 entity, class_243 position) {
        super(class_240.ENTITY, position);
        this.entity = entity;
    }

    public class_1297 method_17782() {
        return entity;
    }
}
