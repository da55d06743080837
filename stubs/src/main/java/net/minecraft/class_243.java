// Stand-in for Minecraft's Vec3d: a point or direction in the world.
package net.minecraft;

public final class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243 method_1021(double factor) {
        return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
    }

    public class_243 method_1019(class_243 other) {
        return new class_243(field_1352 + other.field_1352, field_1351 + other.field_1351, field_1350 + other.field_1350);
    }

    public class_243 method_1020(class_243 other) {
        return method_1019(other.method_1021(-1.0));
    }

    public double method_1025(class_243 other) {
        class_243 difference = method_1020(other);
        return difference.field_1352 * difference.field_1352 + difference.field_1351 * difference.field_1351 + difference.field_1350 * difference.field_1350;
    }

    /**
     * Only an exactly zero vector comes back unchanged; Minecraft returns ZERO for any length
     * below 1.0E-5.
     */
    public class_243 normalize() {
        double length = Math.sqrt(method_1025(new class_243(0, 0, 0)));
        return length == 0 ? this : method_1021(1.0 / length);
    }
}
