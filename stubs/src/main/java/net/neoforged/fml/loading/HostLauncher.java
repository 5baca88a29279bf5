// Stand-in for FML's loader and the game's start: loads the mod, runs an integrated server with one player and reads commands.
package net.neoforged.fml.loading;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class HostLauncher {
    private static final String END_OF_INPUT = new String("end of input");
    private static final List<String> HOST_PACKAGES = List.of("net.minecraft.", "net.neoforged.", "com.mojang.");
    private static HostLauncher instance;

    private final Dist dist;
    private final IEventBus modBus;
    private final MinecraftServer server;
    private final ServerPlayer player;
    private int printedMessages;

    private HostLauncher(Dist dist) {
        this.dist = dist;
        this.modBus = loadMod(dist);
        this.server = new MinecraftServer();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        this.player = new ServerPlayer(server.overworld(), "Dev");
        player.setPermissionLevel(4);
        server.overworld().addFreshEntity(player);
        if (dist.isClient()) {
            Minecraft.getInstance().player = player;
        }
    }

    public static void main(String[] args) throws IOException {
        Dist dist = Dist.CLIENT;
        Path dataDir = null;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--server" -> dist = Dist.DEDICATED_SERVER;
                case "--data" -> dataDir = Path.of(args[++i]);
                default -> throw new IllegalArgumentException("Usage: HostLauncher [--server] [--data DIR]; unknown: " + args[i]);
            }
        }
        if (dataDir != null) {
            GatherDataEvent.runAll(loadMod(Dist.CLIENT), dataDir);
            return;
        }
        start(dist).runInteractive(System.in);
    }

    public static synchronized HostLauncher start(Dist dist) {
        if (instance == null) {
            instance = new HostLauncher(dist);
        } else if (instance.dist != dist) {
            throw new IllegalStateException("The host already runs as " + instance.dist + ", not " + dist);
        }
        return instance;
    }

    public List<String> run(String commandLine) {
        printNewMessages();
        server.getCommands().performPrefixedCommand(
                new CommandSourceStack(server, server.overworld(), player, player.getPermissionLevel()),
                commandLine.strip());
        return printNewMessages();
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tickServer();
            if (dist.isClient()) {
                NeoForge.EVENT_BUS.post(new ComputeFovModifierEvent(player, 1.0f));
            }
        }
        printNewMessages();
    }

    public ServerPlayer player() {
        return player;
    }

    public ServerLevel level() {
        return server.overworld();
    }

    public MinecraftServer server() {
        return server;
    }

    public IEventBus modBus() {
        return modBus;
    }

    private void runInteractive(InputStream input) {
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                System.err.println("Reading standard input failed: " + e);
            }
            lines.add(END_OF_INPUT);
        }, "stdin reader");
        reader.setDaemon(true);
        reader.start();
        long nextTick = System.nanoTime();
        while (true) {
            tick(1);
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                if (line == END_OF_INPUT) {
                    return;
                }
                if (!line.isBlank()) {
                    run(line);
                }
            }
            nextTick += TimeUnit.MILLISECONDS.toNanos(50);
            long wait = nextTick - System.nanoTime();
            if (wait > 0) {
                try {
                    TimeUnit.NANOSECONDS.sleep(wait);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private List<String> printNewMessages() {
        List<String> sent = player.sentMessages;
        List<String> fresh = List.copyOf(sent.subList(Math.min(printedMessages, sent.size()), sent.size()));
        printedMessages = sent.size();
        fresh.forEach(System.out::println);
        return fresh;
    }

    private static IEventBus loadMod(Dist dist) {
        FMLEnvironment.setDist(dist);
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        try {
            URL toml = HostLauncher.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
            if (toml == null) {
                throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
            }
            String modId;
            try (InputStream in = toml.openStream()) {
                // Only the first modId in the file is read, so exactly one mod is loaded, while
                // FML loads every mod entry the file lists.
                Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (!m.find()) {
                    throw new IllegalStateException("No modId in " + toml);
                }
                modId = m.group(1);
            }
            List<Class<?>> classes = scanClasses(classpathRoot(toml.toURI()));
            ModContainer container = new ModContainer(modId, modBus);
            List<Class<?>> modClasses = classes.stream()
                    .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)
                            && Arrays.asList(c.getAnnotation(Mod.class).dist()).contains(dist))
                    .sorted(Comparator.comparingInt(c -> -c.getAnnotation(Mod.class).dist().length))
                    .toList();
            if (modClasses.isEmpty()) {
                throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
            }
            for (Class<?> modClass : modClasses) {
                construct(modClass, modBus, container, dist);
            }
            for (Class<?> c : classes) {
                EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))
                        && Arrays.asList(subscriber.value()).contains(dist)) {
                    registerStaticSubscribers(c, modBus);
                }
            }
        } catch (IOException | ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
        postLoadEvents(modBus, dist);
        return modBus;
    }

    private static void postLoadEvents(IEventBus modBus, Dist dist) {
        for (Registry<?> registry : BuiltInRegistries.inLoadOrder()) {
            modBus.post(new RegisterEvent(registry.key(), registry));
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterSpawnPlacementsEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        CreativeModeTab.buildAllTabs(modBus);
        if (dist.isClient()) {
            modBus.post(new FMLClientSetupEvent()).runEnqueuedWork();
            modBus.post(new RegisterClientPayloadHandlersEvent());
            Minecraft.getInstance().loadRenderers(modBus);
        }
    }

    private static Path classpathRoot(URI toml) throws IOException {
        if ("jar".equals(toml.getScheme())) {
            FileSystem jar;
            try {
                jar = FileSystems.newFileSystem(toml, Map.of());
            } catch (FileSystemAlreadyExistsException e) {
                jar = FileSystems.getFileSystem(toml);
            }
            return jar.getPath("/");
        }
        return Path.of(toml).getParent().getParent();
    }

    /**
     * Classes are found by walking the classpath root and loaded with Class.forName,
     * uninitialised; FML instead reads annotations from scanned bytecode without loading the
     * classes.
     */
    private static List<Class<?>> scanClasses(Path root) throws IOException, ClassNotFoundException {
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                    .filter(p -> p.endsWith(".class") && !p.endsWith("module-info.class") && !p.endsWith("package-info.class"))
                    .map(p -> p.substring(0, p.length() - ".class".length()).replace('/', '.'))
                    .filter(n -> HOST_PACKAGES.stream().noneMatch(n::startsWith))
                    .sorted()
                    .toList();
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            classes.add(Class.forName(name, false, HostLauncher.class.getClassLoader()));
        }
        return classes;
    }

    private static void construct(Class<?> modClass, IEventBus modBus, ModContainer container, Dist dist)
            throws ReflectiveOperationException {
        Constructor<?> constructor = modClass.getDeclaredConstructors()[0];
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> type = constructor.getParameterTypes()[i];
            args[i] = type == IEventBus.class ? modBus : type == ModContainer.class ? container : type == Dist.class ? dist : null;
            if (args[i] == null) {
                throw new IllegalStateException(modClass.getName() + ": unsupported constructor parameter " + type.getName());
            }
        }
        constructor.setAccessible(true);
        try {
            constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void registerStaticSubscribers(Class<?> subscriber, IEventBus modBus) {
        for (Method method : subscriber.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation == null || !Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            Class<?> eventType = method.getParameterTypes()[0];
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(eventType)) {
                throw new IllegalStateException(subscriber.getName() + "." + method.getName() + " must take one event");
            }
            method.setAccessible(true);
            IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
            bus.addListener(annotation.priority(), annotation.receiveCanceled(), (Class<Event>) eventType, event -> {
                try {
                    method.invoke(null, event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw rethrow(e);
                }
            });
        }
    }

    private static RuntimeException rethrow(InvocationTargetException e) {
        if (e.getCause() instanceof RuntimeException runtime) {
            throw runtime;
        }
        if (e.getCause() instanceof Error error) {
            throw error;
        }
        return new IllegalStateException(e.getCause());
    }
}
