// Stand-in for Minecraft's AdvancementSubProvider: generates one group of advancements.
package net.minecraft.data.advancements;

import java.util.function.Consumer;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.HolderLookup;

public interface AdvancementSubProvider {
    void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> output);
}
