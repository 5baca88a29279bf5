// Stand-in for Minecraft's DataProvider: one generator of data files, run by the DataGenerator.
package net.minecraft.data;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import com.google.common.hash.Hashing;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public interface DataProvider {
    Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    CompletableFuture<?> run(CachedOutput output);

    String getName();

    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        // Minecraft's saveStable sorts keys, indents the output and writes on a background
        // executor. This writes compact JSON in insertion order on the calling thread.
        return CompletableFuture.runAsync(() -> {
            byte[] data = (GSON.toJson(json) + "\n").getBytes(StandardCharsets.UTF_8);
            try {
                output.writeIfNeeded(path, data, Hashing.sha1().hashBytes(data));
            } catch (IOException e) {
                throw new UncheckedIOException("Failed to save file to " + path, e);
            }
        }, Runnable::run);
    }

    @FunctionalInterface
    interface Factory<T extends DataProvider> {
        T create(PackOutput output);
    }
}
