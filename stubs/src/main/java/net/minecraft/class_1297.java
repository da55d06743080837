// Stand-in for Minecraft's Entity: a box-shaped thing in the client world.
package net.minecraft;

public class class_1297 {
    private static int nextId = 1;

    protected final class_638 world;
    private final double width;
    private final double height;
    private final double eyeHeight;
    private int id = nextId++;
    private class_243 position;
    private class_243 look = new class_243(0, 0, 1);

    protected class_1297(class_638 world, class_243 position, double width, double height, double eyeHeight) {
        this.world = world;
        this.position = position;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
        world.add(this);
    }

    /** The team colour; entities here are in no team. */
    public int method_22861() {
        return 0xFFFFFF;
    }

    public boolean method_5805() {
        return world.entities().contains(this);
    }

    public int method_5628() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public class_238 method_5829() {
        double half = width / 2;
        return new class_238(position.field_1352 - half, position.field_1351, position.field_1350 - half,
            position.field_1352 + half, position.field_1351 + height, position.field_1350 + half);
    }

    public double method_5858(class_1297 other) {
        return position.method_1025(other.position);
    }

    /** Entities here only move by teleporting, so the position between two ticks is the current one. */
    public class_243 method_30950(float tickProgress) {
        return position;
    }

    public class_243 method_73189() {
        return position;
    }

    public void setPosition(class_243 position) {
        this.position = position;
    }

    public class_243 method_5836(float tickProgress) {
        return method_30950(tickProgress).method_1019(new class_243(0, eyeHeight, 0));
    }

    /**
     * tickProgress is ignored and the stored look vector is returned, where Minecraft derives it
     * from the interpolated pitch and yaw.
     */
    public class_243 method_5828(float tickProgress) {
        return look;
    }

    public void lookAt(class_243 target) {
        look = target.method_1020(method_5836(1.0F)).normalize();
    }

    /**
     * includeFluids is ignored and only blocks are hit, where Minecraft also stops at fluids when
     * it is true.
     */
    public class_239 method_5745(double maxDistance, float tickProgress, boolean includeFluids) {
        class_243 start = method_5836(tickProgress);
        return world.raycastBlocks(start, start.method_1019(method_5828(tickProgress).method_1021(maxDistance)));
    }

    public class_638 world() {
        return world;
    }
}
