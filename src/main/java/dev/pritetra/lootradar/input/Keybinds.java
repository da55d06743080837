/*
 * Registers two client key bindings in one shared category and checks them at the end of every
 * client tick. One binding opens an ItemPickerScreen. The other casts a view ray from the player
 * and picks the living class_1542 entity it meets within DROP_PICK_DISTANCE, unless a block lies
 * nearer. It then adds that entity's item id as a rule through LootRadarMod.ruleRegistry() and
 * reports the outcome to the player.
 */
package dev.pritetra.lootradar.input;

import dev.pritetra.lootradar.LootRadarMod;
import dev.pritetra.lootradar.gui.ItemPickerScreen;
import dev.pritetra.lootradar.rules.HighlightRule;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1542;
import net.minecraft.class_1675;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_3966;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public final class Keybinds {
    /**
     * Reach of both the entity search and the block ray; multiplied by itself, 32.0 * 32.0 =
     * 1024.0, it also bounds the entity hit test.
     */
    private static final double DROP_PICK_DISTANCE = 32.0;
    /**
     * Category shared by both bindings, keyed by the lootradar:general identifier.
     */
    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(
        class_2960.method_60655("lootradar", "general")
    );

    /**
     * Assigned once in register() and read on every tick after that.
     */
    private static class_304 openMenu;
    private static class_304 addLookedAtItem;

    private Keybinds() {
    }

    public static void register() {
        openMenu = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.lootradar.open_menu",
            class_3675.class_307.field_1668,
            344,
            CATEGORY
        ));
        addLookedAtItem = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.lootradar.add_looked_at",
            class_3675.class_307.field_1668,
            72,
            CATEGORY
        ));
        // Hooked only after both bindings are assigned, so tick never reads a null field.
        ClientTickEvents.END_CLIENT_TICK.register(Keybinds::tick);
    }

    /**
     * Each loop runs its action once per true result from method_1436 and stops at the first
     * false, so several true results in one tick give several actions.
     */
    private static void tick(class_310 client) {
        while (openMenu.method_1436()) {
            // The new screen receives client.field_1755 through its constructor.
            client.method_1507(new ItemPickerScreen(client.field_1755));
        }
        while (addLookedAtItem.method_1436()) {
            addLookedAtItem(client);
        }
    }

    /**
     * Returns early without any message when client.field_1724 is null, since both outcomes send
     * their message through it.
     */
    private static void addLookedAtItem(class_310 client) {
        if (client.field_1724 == null) {
            return;
        }
        class_1542 itemEntity = findLookedAtDrop(client);
        if (itemEntity != null) {
            // The id comes from the class_7923.field_41178 lookup of the entity's item; addItem
            // returns the resulting rule, whose displayTarget() fills the confirmation message.
            class_2960 itemId = class_7923.field_41178.method_10221(itemEntity.method_6983().method_7909());
            HighlightRule rule = LootRadarMod.ruleRegistry().addItem(itemId);
            client.field_1724.method_7353(class_2561.method_43469("message.lootradar.rule_added", rule.displayTarget()), true);
            return;
        }
        // Reached when no drop qualifies: nothing in range, a block nearer than the drop, or
        // client.field_1687 null.
        client.field_1724.method_7353(class_2561.method_43471("message.lootradar.no_drop_target"), true);
    }

    /**
     * Returns the living class_1542 entity the view ray hits within DROP_PICK_DISTANCE, or null
     * when there is no hit or a block hit is nearer.
     */
    @Nullable
    private static class_1542 findLookedAtDrop(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            return null;
        }
        class_243 start = client.field_1724.method_5836(1.0F);
        class_243 direction = client.field_1724.method_5828(1.0F).method_1021(DROP_PICK_DISTANCE);
        class_243 end = start.method_1019(direction);
        class_238 searchBox = client.field_1724.method_5829().method_18804(direction).method_1014(1.0);
        // Only living class_1542 entities pass the filter; the last argument is the pick distance
        // squared, 1024.0, and searchBox, built from the player's box, direction and a 1.0 margin,
        // limits which entities are tested.
        class_3966 entityHit = class_1675.method_18075(
            client.field_1724,
            start,
            end,
            searchBox,
            entity -> entity instanceof class_1542 && entity.method_5805(),
            DROP_PICK_DISTANCE * DROP_PICK_DISTANCE
        );
        // The instanceof pattern both rejects a miss and binds the hit as class_1542 for the
        // return.
        if (entityHit == null || !(entityHit.method_17782() instanceof class_1542 itemEntity)) {
            return null;
        }
        // Reject the drop if a block lies closer along the view ray.
        class_239 blockHit = client.field_1724.method_5745(DROP_PICK_DISTANCE, 1.0F, false);
        double entityDistance = start.method_1025(entityHit.method_17784());
        // A block result of type field_1333 counts as infinitely far, so the drop is kept; both
        // distances come from start.method_1025, so they compare on one scale.
        double blockDistance = blockHit.method_17783() == class_239.class_240.field_1333
            ? Double.POSITIVE_INFINITY
            : start.method_1025(blockHit.method_17784());
        // Ties keep the drop, so a drop exactly at the block hit point still counts.
        return entityDistance <= blockDistance ? itemEntity : null;
    }
}
