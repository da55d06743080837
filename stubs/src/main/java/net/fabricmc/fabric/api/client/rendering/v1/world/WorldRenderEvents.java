// Stand-in for Fabric API's WorldRenderEvents.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    /**
     * Only two of Fabric API's world render events are defined here, while the real class has more
     * stages.
     */
    public static final Event<EndExtraction> END_EXTRACTION = new Event<>(listeners -> context -> listeners.forEach(listener -> listener.endExtraction(context)));
    public static final Event<AfterEntities> AFTER_ENTITIES = new Event<>(listeners -> context -> listeners.forEach(listener -> listener.afterEntities(context)));

    public interface EndExtraction {
        void endExtraction(WorldExtractionContext context);
    }

    public interface AfterEntities {
        void afterEntities(WorldRenderContext context);
    }
}
