// Stand-in for NeoForge's GatherDataEvent: mod-bus event of a data run; listeners add the providers that write the generated files.
package net.neoforged.neoforge.data.event;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public abstract class GatherDataEvent extends Event implements IModBusEvent {
    private final DataGenerator generator;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;

    protected GatherDataEvent(DataGenerator generator, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.generator = generator;
        this.lookupProvider = lookupProvider;
    }

    public DataGenerator getGenerator() {
        return this.generator;
    }

    public PackOutput getPackOutput() {
        return this.generator.getPackOutput();
    }

    public CompletableFuture<HolderLookup.Provider> getLookupProvider() {
        return this.lookupProvider;
    }

    public <T extends DataProvider> T addProvider(T provider) {
        return this.generator.addProvider(true, provider);
    }

    public <T extends DataProvider> T createProvider(DataProviderFromOutput<T> factory) {
        return this.addProvider(factory.create(this.getPackOutput()));
    }

    public <T extends DataProvider> T createProvider(DataProviderFromOutputLookup<T> factory) {
        return this.addProvider(factory.create(this.getPackOutput(), this.lookupProvider));
    }

    /**
     * Not part of NeoForge: runs both data passes in-process, client first, each with a fresh
     * generator on the same output folder.
     */
    public static void runAll(IEventBus modBus, Path outputDir) {
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(HolderLookup.Provider.builtIn());
        DataGenerator clientGenerator = new DataGenerator(outputDir);
        modBus.post(new Client(clientGenerator, lookup));
        clientGenerator.run();
        DataGenerator serverGenerator = new DataGenerator(outputDir);
        modBus.post(new Server(serverGenerator, lookup));
        serverGenerator.run();
    }

    public static class Client extends GatherDataEvent {
        public Client(DataGenerator generator, CompletableFuture<HolderLookup.Provider> lookupProvider) {
            super(generator, lookupProvider);
        }
    }

    public static class Server extends GatherDataEvent {
        public Server(DataGenerator generator, CompletableFuture<HolderLookup.Provider> lookupProvider) {
            super(generator, lookupProvider);
        }
    }

    @FunctionalInterface
    public interface DataProviderFromOutput<T extends DataProvider> {
        T create(PackOutput output);
    }

    @FunctionalInterface
    public interface DataProviderFromOutputLookup<T extends DataProvider> {
        T create(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider);
    }
}
