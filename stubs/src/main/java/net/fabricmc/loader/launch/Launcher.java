// Stand-in for the Fabric loader's launcher: applies the mods' mixins, creates the client, calls the client entrypoints and runs the typed commands.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

public final class Launcher {
    public static void main(String[] args) throws Exception {
        List<String> modIds = new ArrayList<>();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                mods.add(mod);
                modIds.add(mod.get("id").getAsString());
            }
        }

        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonObject mod : mods) {
            if (mod.has("mixins")) {
                // Only string entries are read; fabric.mod.json also allows an object with config
                // and environment, which getAsString rejects here.
                mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            }
        }
        StandInMixinService service = (StandInMixinService) MixinService.getService();
        GameClassLoader classLoader = new GameClassLoader(Launcher.class.getClassLoader(), service.createTransformer());
        service.enterDefaultPhase(classLoader);

        FabricLoader loader = FabricLoader.getInstance();
        loader.setClassLoader(classLoader);
        for (JsonObject mod : mods) {
            if (mod.has("entrypoints")) {
                for (Map.Entry<String, JsonElement> entry : mod.getAsJsonObject("entrypoints").entrySet()) {
                    // Only string entries are read; an entrypoint may also be an object with
                    // adapter and value in fabric.mod.json, which fails here.
                    entry.getValue().getAsJsonArray().forEach(name -> loader.addEntrypoint(entry.getKey(), name.getAsString()));
                }
            }
        }

        Object client = classLoader.loadClass("net.minecraft.class_310").getConstructor(List.class).newInstance(modIds);
        // Only the client entrypoints run here; Fabric's loader also runs the main entrypoints
        // before them.
        for (ClientModInitializer initializer : loader.getEntrypoints("client", ClientModInitializer.class)) {
            initializer.onInitializeClient();
        }
        BufferedReader commands = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        client.getClass().getMethod("run", BufferedReader.class).invoke(client, commands);
    }
}
