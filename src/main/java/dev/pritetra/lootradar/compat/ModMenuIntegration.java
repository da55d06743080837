/*
 * Hands Mod Menu the item picker as this mod's config screen; Mod Menu's parent screen goes to the
 * constructor, and the picker reopens it on close.
 */
package dev.pritetra.lootradar.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.pritetra.lootradar.gui.ItemPickerScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Exposes the mod's picker screen through Mod Menu.
 */
@Environment(EnvType.CLIENT)
public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ItemPickerScreen::new;
    }
}
