package dev.pritetra.lootradar;

import com.google.gson.Gson;

import dev.pritetra.lootradar.config.LootRadarConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Runs the client through the README's run command in a game folder and returns all it printed. */
final class ClientRun {
    private ClientRun() {
    }

    static String run(Path gameDir, String... commands) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("sh", Path.of("stubs/run-client").toAbsolutePath().toString())
            .directory(gameDir.toFile()).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write((String.join("\n", commands) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return output;
    }

    static void writeConfig(Path gameDir, String json) throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/lootradar.json"), json);
    }

    static LootRadarConfig readConfig(Path gameDir) throws IOException {
        return new Gson().fromJson(Files.readString(gameDir.resolve("config/lootradar.json")), LootRadarConfig.class);
    }

    /** What the client printed after the last command that starts with the given text. */
    static String after(String output, String command) {
        return output.substring(output.lastIndexOf("> " + command));
    }
}
