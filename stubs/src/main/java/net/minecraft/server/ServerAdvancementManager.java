// Stand-in for Minecraft's ServerAdvancementManager: every advancement file data/<ns>/advancement/**.json on the classpath, by id.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class ServerAdvancementManager {
    private final Map<Identifier, AdvancementHolder> advancements;

    public ServerAdvancementManager() {
        this.advancements = Collections.unmodifiableMap(loadFromClasspath());
    }

    public AdvancementHolder get(Identifier id) {
        return advancements.get(id);
    }

    private static Map<Identifier, AdvancementHolder> loadFromClasspath() {
        Map<Identifier, AdvancementHolder> loaded = new LinkedHashMap<>();
        try {
            Enumeration<URL> roots = ServerAdvancementManager.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URI uri = roots.nextElement().toURI();
                if ("jar".equals(uri.getScheme())) {
                    FileSystem jar;
                    try {
                        jar = FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException e) {
                        jar = FileSystems.getFileSystem(uri);
                    }
                    loadDataFolder(jar.getPath("data"), loaded);
                } else {
                    loadDataFolder(Path.of(uri), loaded);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return loaded;
    }

    private static void loadDataFolder(Path data, Map<Identifier, AdvancementHolder> loaded) throws IOException {
        List<Path> namespaces;
        try (Stream<Path> list = Files.list(data)) {
            namespaces = list.filter(Files::isDirectory).toList();
        }
        for (Path namespace : namespaces) {
            Path folder = namespace.resolve("advancement");
            if (!Files.isDirectory(folder)) {
                continue;
            }
            List<Path> files;
            try (Stream<Path> walk = Files.walk(folder)) {
                files = walk.filter(p -> p.toString().endsWith(".json")).sorted().toList();
            }
            for (Path file : files) {
                String path = folder.relativize(file).toString().replace('\\', '/');
                Identifier id = Identifier.fromNamespaceAndPath(namespace.getFileName().toString().replace("/", ""),
                        path.substring(0, path.length() - ".json".length()));
                try (InputStream in = Files.newInputStream(file)) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    // putIfAbsent keeps the first file found for an id, in the class loader's
                    // order of data roots; in the game, later datapacks override earlier ones.
                    loaded.putIfAbsent(id, new AdvancementHolder(id, Advancement.fromJson(json)));
                }
            }
        }
    }
}
