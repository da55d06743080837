// Stand-in for Minecraft's ProjectileUtil: the entity raycast.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

public final class class_1675 {
    public static class_3966 method_18075(class_1297 source, class_243 start, class_243 end, class_238 box, Predicate<class_1297> predicate, double maxSquaredDistance) {
        class_3966 nearest = null;
        double nearestDistance = maxSquaredDistance;
        for (class_1297 entity : source.world().method_8390(class_1297.class, box, predicate)) {
            // Entity boxes are not grown by a targeting margin here, unlike Minecraft's entity
            // raycast.
            Optional<class_243> point = entity == source ? Optional.empty() : entity.method_5829().raycast(start, end);
            if (point.isPresent() && start.method_1025(point.get()) < nearestDistance) {
                nearest = new class_3966(entity, point.get());
                nearestDistance = start.method_1025(point.get());
            }
        }
        return nearest;
    }
}
