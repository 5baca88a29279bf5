package net.cytetor.omenbound;

import net.neoforged.neoforge.common.ModConfigSpec;

// The mod's common config, registered by Omenbound; it holds no options yet.
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    static final ModConfigSpec SPEC = BUILDER.build();
}
