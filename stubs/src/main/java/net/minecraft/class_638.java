// Stand-in for Minecraft's ClientWorld: its entities and solid unit blocks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class class_638 {
    private final List<class_1297> entities = new ArrayList<>();
    private final List<class_238> blocks = new ArrayList<>();

    void add(class_1297 entity) {
        entities.add(entity);
    }

    public List<class_1297> entities() {
        return entities;
    }

    /**
     * Every block is a full solid cube; Minecraft blocks can have other shapes or none.
     */
    public void addBlock(int x, int y, int z) {
        blocks.add(new class_238(x, y, z, x + 1, y + 1, z + 1));
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
            .filter(entity -> entity.method_5829().intersects(box) && predicate.test(entity)).toList();
    }

    class_239 raycastBlocks(class_243 start, class_243 end) {
        class_239 hit = new class_239(class_239.class_240.field_1333, end);
        for (class_238 block : blocks) {
            Optional<class_243> point = block.raycast(start, end);
            if (point.isPresent() && start.method_1025(point.get()) < start.method_1025(hit.method_17784())) {
                hit = new class_239(class_239.class_240.BLOCK, point.get());
            }
        }
        return hit;
    }
}
