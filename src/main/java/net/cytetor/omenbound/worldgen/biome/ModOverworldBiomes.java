/*
 * Eight static factories each build a complete Biome from the placed-feature and carver lookups
 * that the biome bootstrap passes in. Every factory runs the same steps: it creates a spawn
 * builder, fills a generation builder with vanilla default feature sets, and then chains a
 * Biome.BiomeBuilder. That chain sets climate and water colour, then attaches fog colours,
 * background music, ambient particles and ambient sounds as environment attributes. No state is
 * kept between calls, since each call creates fresh builders. Only sanctifiedFields adds spawn
 * entries and a custom placed feature, and only ashenRaidlands and stormscarPeaks leave out the
 * default mushrooms.
 */
package net.cytetor.omenbound.worldgen.biome;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.attribute.AmbientAdditionsSettings;
import net.minecraft.world.attribute.AmbientMoodSettings;
import net.minecraft.world.attribute.AmbientParticle;
import net.minecraft.world.attribute.AmbientSounds;
import net.minecraft.world.attribute.BackgroundMusic;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.cytetor.omenbound.entity.ModEntities;
import net.cytetor.omenbound.worldgen.ModPlacedFeatures;

public class ModOverworldBiomes {

    /**
     * Builds the warped-forest-sounding biome with ash particles. The two getters go straight into
     * the generation builder, so this must run where the placed-feature and carver lookups of the
     * biome bootstrap are available.
     */
    public static Biome cursedWoodland(
            HolderGetter<PlacedFeature> placedFeatureGetter,
            HolderGetter<ConfiguredWorldCarver<?>> carverGetter
    ) {
        // No spawn entries are added here, so spawnBuilder.build() yields settings carrying no
        // spawns from this method; sanctifiedFields shows entries being attached before build.
        MobSpawnSettings.Builder spawnBuilder = new MobSpawnSettings.Builder();

        // The builder must exist with both getters before any BiomeDefaultFeatures call, because
        // those helpers add carvers and features by key and the builder resolves each key through
        // these getters, failing when a key is absent from the registry being bootstrapped.
        BiomeGenerationSettings.Builder generationBuilder =
                new BiomeGenerationSettings.Builder(placedFeatureGetter, carverGetter);

        // Each helper appends vanilla carvers or placed features to their generation steps; the
        // builder keeps insertion order within a step, so reordering these calls can change which
        // features are placed first.
        BiomeDefaultFeatures.addDefaultCarversAndLakes(generationBuilder);
        BiomeDefaultFeatures.addDefaultMonsterRoom(generationBuilder);
        BiomeDefaultFeatures.addDefaultUndergroundVariety(generationBuilder);
        BiomeDefaultFeatures.addDefaultOres(generationBuilder);
        BiomeDefaultFeatures.addDefaultMushrooms(generationBuilder);

        // Precipitation is on, with temperature 0.65 and downfall 0.75. The only special effect is
        // water colour, packed as 0xRRGGBB, so 0x2F3A35 is red 47, green 58, blue 53. The same
        // warped forest loop is both background music and ambient loop. The mood sound waits 9000
        // ticks between plays. An additions chance of 0.0111 per tick averages about one extra
        // sound every 90 ticks (1 / 0.0111 ≈ 90). The closing build() turns the chain into the
        // Biome.
        return new Biome.BiomeBuilder()
                .hasPrecipitation(true)
                .temperature(0.65F)
                .downfall(0.75F)
                .specialEffects(
                        new BiomeSpecialEffects.Builder()
                                .waterColor(0x2F3A35)
                                .build()
                )
                .mobSpawnSettings(spawnBuilder.build())
                .generationSettings(generationBuilder.build())

                // --- Environment Attributes ---
                .setAttribute(EnvironmentAttributes.FOG_COLOR, 0x111A17)
                .setAttribute(EnvironmentAttributes.WATER_FOG_COLOR, 0x07120F)

                // --- Background Music (1 per biome) ---
                .setAttribute(
                        EnvironmentAttributes.BACKGROUND_MUSIC,
                        new BackgroundMusic(SoundEvents.AMBIENT_WARPED_FOREST_LOOP)
                )

                // --- Ambient Particles ---
                .setAttribute(
                        EnvironmentAttributes.AMBIENT_PARTICLES,
                        AmbientParticle.of(ParticleTypes.ASH, 0.003F)
                )

                // --- Ambient Sounds (shared assets) ---
                .setAttribute(
                        EnvironmentAttributes.AMBIENT_SOUNDS,
                        new AmbientSounds(
                                Optional.of(SoundEvents.AMBIENT_WARPED_FOREST_LOOP),
                                Optional.of(new AmbientMoodSettings(
                                        SoundEvents.AMBIENT_WARPED_FOREST_MOOD,
                                        9000,
                                        8,
                                        2.0
                                )),
                                List.of(new AmbientAdditionsSettings(
                                        SoundEvents.AMBIENT_WARPED_FOREST_ADDITIONS,
                                        0.0111
                                ))
                        )
                )
                .build();
    }


    /**
     * Same steps as cursedWoodland, but it swaps the warped forest sound trio for the soul sand
     * valley trio and lowers the climate to temperature 0.55 and downfall 0.45.
     */
    public static Biome woodlandWastes(
            HolderGetter<PlacedFeature> placedFeatureGetter,
            HolderGetter<ConfiguredWorldCarver<?>> carverGetter
    ) {
        // Left empty, like every factory except sanctifiedFields.
        MobSpawnSettings.Builder spawnBuilder = new MobSpawnSettings.Builder();

        BiomeGenerationSettings.Builder generationBuilder =
                new BiomeGenerationSettings.Builder(placedFeatureGetter, carverGetter);

        // The same five default sets as cursedWoodland, in the same order.
        BiomeDefaultFeatures.addDefaultCarversAndLakes(generationBuilder);
        BiomeDefaultFeatures.addDefaultMonsterRoom(generationBuilder);
        BiomeDefaultFeatures.addDefaultUndergroundVariety(generationBuilder);
        BiomeDefaultFeatures.addDefaultOres(generationBuilder);
        BiomeDefaultFeatures.addDefaultMushrooms(generationBuilder);

        // Ash particles at 0.002 are two-thirds of cursedWoodland's 0.003 and the lowest chance of
        // the eight biomes. The fog is purple-tinted: 0x241A2E is red 36, green 26, blue 46. The
        // mood and additions values match the other soul sand valley biomes.
        return new Biome.BiomeBuilder()
                .hasPrecipitation(true)
                .temperature(0.55F)
                .downfall(0.45F)
                .specialEffects(
                        new BiomeSpecialEffects.Builder()
                                .waterColor(0x26332F)
                                .build()
                )
                .mobSpawnSettings(spawnBuilder.build())
                .generationSettings(generationBuilder.build())
                // --- Environment Attributes ---
                // Biome fog color
                .setAttribute(EnvironmentAttributes.FOG_COLOR, 0x241A2E)
                // Water fog color
                .setAttribute(EnvironmentAttributes.WATER_FOG_COLOR, 0x101816)
                // Background Music for Biome (only 1 can exist)
                .setAttribute(
                        EnvironmentAttributes.BACKGROUND_MUSIC,
                        new BackgroundMusic(
                                SoundEvents.AMBIENT_SOUL_SAND_VALLEY_LOOP
                        )
                )
                // Ambient Particles in Biome
                .setAttribute(
                        EnvironmentAttributes.AMBIENT_PARTICLES,
                        AmbientParticle.of(
                                ParticleTypes.ASH,
                                0.002F // slightly lighter ash for wastes
                        )
                )
                // Ambient Noise for Biome (shared by multiple)
                .setAttribute(
                        EnvironmentAttributes.AMBIENT_SOUNDS,
                        new AmbientSounds(
                                Optional.of(
                                        SoundEvents.AMBIENT_SOUL_SAND_VALLEY_LOOP
                                ),
                                // Mood sound settings
                                Optional.of(new AmbientMoodSettings(
                                        SoundEvents.AMBIENT_SOUL_SAND_VALLEY_MOOD,
                                        9000, // tick delay
                                        8,    // block search extent
                                        2.0   // sound position offset
                                )),
                                // Ambient additions
                                List.of(new AmbientAdditionsSettings(
                                        SoundEvents.AMBIENT_SOUL_SAND_VALLEY_ADDITIONS,
                                        0.0111
                                ))
                        )
                )
                .build();
    }


    /**
     * Soul sand valley sounds with ash particles; downfall 0.85 is the highest of the eight
     * biomes.
     */
    public static Biome rotfenMire(
            HolderGetter<PlacedFeature> placedFeatureGetter,
            HolderGetter<ConfiguredWorldCarver<?>> carverGetter
    ) {
        // No spawn entries are added, so the biome carries none from this code.
        MobSpawnSettings.Builder spawnBuilder = new MobSpawnSettings.Builder();

        BiomeGenerationSettings.Builder generationBuilder =
                new BiomeGenerationSettings.Builder(placedFeatureGetter, carverGetter);

        // Same five default sets, including mushrooms, as cursedWoodland.
        BiomeDefaultFeatures.addDefaultCarversAndLakes(generationBuilder);
        BiomeDefaultFeatures.addDefaultMonsterRoom(generationBuilder);
        BiomeDefaultFeatures.addDefaultUndergroundVariety(generationBuilder);
        BiomeDefaultFeatures.addDefaultOres(generationBuilder);
        BiomeDefaultFeatures.addDefaultMushrooms(generationBuilder);

        // Temperature 0.65 matches cursedWoodland, with only downfall raised. Ash at 0.004 is
        // double woodland wastes' 0.002. The water fog 0x0B1612 is darker than the surface fog
        // 0x1B1824 in each channel, for example red 11 against 27.
        return new Biome.BiomeBuilder()
                .hasPrecipitation(true)
                .temperature(0.65F)
                .downfall(0.85F)
                .specialEffects(
                        new BiomeSpecialEffects.Builder()
                                .waterColor(0x1F3A32)
                                .build()
                )
                .mobSpawnSettings(spawnBuilder.build())
                .generationSettings(generationBuilder.build())

                // Biome fog color (swamp haze)
                .setAttribute(EnvironmentAttributes.FOG_COLOR, 0x1B1824)

                // Water fog color
                .setAttribute(EnvironmentAttributes.WATER_FOG_COLOR, 0x0B1612)

                // Background Music — shared soul sand valley ambience
                .setAttribute(
                        EnvironmentAttributes.BACKGROUND_MUSIC,
                        new BackgroundMusic(
                                SoundEvents.AMBIENT_SOUL_SAND_VALLEY_LOOP
                        )
                )

                // Ambient Particles — drifting ash
                .setAttribute(
                        EnvironmentAttributes.AMBIENT_PARTICLES,
                        AmbientParticle.of(
                                ParticleTypes.ASH,
                                0.004F
                        )
                )

                // Ambient Sounds — reuse soul sand valley layers
                .setAttribute(
                        EnvironmentAttributes.AMBIENT_SOUNDS,
                        new AmbientSounds(
                                Optional.of(
                                        SoundEvents.AMBIENT_SOUL_SAND_VALLEY_LOOP
                                ),
                                Optional.of(new AmbientMoodSettings(
                                        SoundEvents.AMBIENT_SOUL_SAND_VALLEY_MOOD,
                                        9000,
                                        8,
                                        2.0
                                )),
                                List.of(new AmbientAdditionsSettings(
                                        SoundEvents.AMBIENT_SOUL_SAND_VALLEY_ADDITIONS,
                                        0.0111
                                ))
                        )
                )
                .build();
    }

    /**
     * The hottest and driest of the eight biomes: temperature 1.15 is the only value above 1, and
     * precipitation is off with downfall 0.
     */
    public static Biome ashenRaidlands(
            HolderGetter<PlacedFeature> placedFeatureGetter,
            HolderGetter<ConfiguredWorldCarver<?>> carverGetter
    ) {
        // No spawn entries are added here.
        MobSpawnSettings.Builder spawnBuilder = new MobSpawnSettings.Builder();

        BiomeGenerationSettings.Builder generationBuilder =
                new BiomeGenerationSettings.Builder(placedFeatureGetter, carverGetter);

        // Only four default sets are added; addDefaultMushrooms is skipped, so none of the
        // features that helper supplies are placed here.
        BiomeDefaultFeatures.addDefaultCarversAndLakes(generationBuilder);
        BiomeDefaultFeatures.addDefaultMonsterRoom(generationBuilder);
        BiomeDefaultFeatures.addDefaultUndergroundVariety(generationBuilder);
        BiomeDefaultFeatures.addDefaultOres(generationBuilder);

        // With hasPrecipitation(false) and downfall 0, nothing falls here whatever the
        // temperature. Ash at 0.006 is the densest particle chance of the eight, three times
        // woodland wastes' 0.002. The sounds reuse the soul sand valley settings unchanged.
        return new Biome.BiomeBuilder()
                .hasPrecipitation(false)
                .temperature(1.15F)
                .downfall(0.0F)
                .specialEffects(
                        new BiomeSpecialEffects.Builder()
                                .waterColor(0x342D28)
                                .build()
                )
                .mobSpawnSettings(spawnBuilder.build())
                .generationSettings(generationBuilder.build())

                // Biome fog color (soot ash brown)
                .setAttribute(EnvironmentAttributes.FOG_COLOR, 0x2E1F1A)

                // Water fog color
                .setAttribute(EnvironmentAttributes.WATER_FOG_COLOR, 0x17110E)

                // Background Music — dry, unstable, watchful
                .setAttribute(
                        EnvironmentAttributes.BACKGROUND_MUSIC,
                        new BackgroundMusic(
                                SoundEvents.AMBIENT_SOUL_SAND_VALLEY_LOOP
                        )
                )

                // Ambient Particles — falling ash / scorched air
                .setAttribute(
                        EnvironmentAttributes.AMBIENT_PARTICLES,
                        AmbientParticle.of(
                                ParticleTypes.ASH,
                                0.006F
                        )
                )

                // Ambient Sounds — reuse soul sand valley layers
                .setAttribute(
                        EnvironmentAttributes.AMBIENT_SOUNDS,
                        new AmbientSounds(
                                Optional.of(
                                        SoundEvents.AMBIENT_SOUL_SAND_VALLEY_LOOP
                                ),
                                Optional.of(new AmbientMoodSettings(
                                        SoundEvents.AMBIENT_SOUL_SAND_VALLEY_MOOD,
                                        9000,
                                        8,
                                        2.0
                                )),
                                List.of(new AmbientAdditionsSettings(
                                        SoundEvents.AMBIENT_SOUL_SAND_VALLEY_ADDITIONS,
                                        0.0111
                                ))
                        )
                )
                .build();
    }


    /**
     * Pairs warped spore particles with the soul sand valley sound trio; temperature 0.35 is the
     * second lowest of the eight biomes.
     */
    public static Biome voidgrove(
            HolderGetter<PlacedFeature> placedFeatureGetter,
            HolderGetter<ConfiguredWorldCarver<?>> carverGetter
    ) {

        // Spawn list left empty.
        MobSpawnSettings.Builder spawnBuilder = new MobSpawnSettings.Builder();

        BiomeGenerationSettings.Builder generationBuilder =
                new BiomeGenerationSettings.Builder(placedFeatureGetter, carverGetter);

        // Same five default sets, mushrooms included.
        BiomeDefaultFeatures.addDefaultCarversAndLakes(generationBuilder);
        BiomeDefaultFeatures.addDefaultMonsterRoom(generationBuilder);
        BiomeDefaultFeatures.addDefaultUndergroundVariety(generationBuilder);
        BiomeDefaultFeatures.addDefaultOres(generationBuilder);
        BiomeDefaultFeatures.addDefaultMushrooms(generationBuilder);

        // The water colour 0x1B1730 leans blue (red 27, green 23, blue 48). The spore chance of
        // 0.003 equals cursedWoodland's ash chance, and omenheartHollow uses 0.004 for the same
        // particle type. The mood and additions figures match every soul sand valley biome here.
        return new Biome.BiomeBuilder()
                .hasPrecipitation(true)
                .temperature(0.35F)
                .downfall(0.65F)
                .specialEffects(
                        new BiomeSpecialEffects.Builder()
                                .waterColor(0x1B1730)
                                .build()
                )
                .mobSpawnSettings(spawnBuilder.build())
                .generationSettings(generationBuilder.build())

                // Biome fog & water fog
                .setAttribute(
                        EnvironmentAttributes.FOG_COLOR,
                        0x12091F
                )
                .setAttribute(
                        EnvironmentAttributes.WATER_FOG_COLOR,
                        0x090713
                )

                // Background Music (only 1 allowed)
                .setAttribute(
                        EnvironmentAttributes.BACKGROUND_MUSIC,
                        new BackgroundMusic(
                                SoundEvents.AMBIENT_SOUL_SAND_VALLEY_LOOP
                        )
                )

                // Ambient Particles — mystical vibes
                .setAttribute(
                        EnvironmentAttributes.AMBIENT_PARTICLES,
                        AmbientParticle.of(
                                ParticleTypes.WARPED_SPORE,
                                0.003F
                        )
                )

                // Ambient Sounds (shared by multiple biomes)
                .setAttribute(
                        EnvironmentAttributes.AMBIENT_SOUNDS,
                        new AmbientSounds(
                                Optional.of(
                                        SoundEvents.AMBIENT_SOUL_SAND_VALLEY_LOOP
                                ),
                                // Mood sound settings
                                Optional.of(new AmbientMoodSettings(
                                        SoundEvents.AMBIENT_SOUL_SAND_VALLEY_MOOD,
                                        9000, // tick delay between sounds
                                        8,    // block search extent
                                        2.0   // sound position offset
                                )),
                                // Additional sound effects
                                List.of(new AmbientAdditionsSettings(
                                        SoundEvents.AMBIENT_SOUL_SAND_VALLEY_ADDITIONS,
                                        0.0111 // tick chance
                                ))
                        )
                )
                .build();
    }


    /**
     * Temperature 0.15 is the lowest of the eight biomes; precipitation stays on with downfall
     * 0.35.
     */
    public static Biome stormscarPeaks(
            HolderGetter<PlacedFeature> placedFeatureGetter,
            HolderGetter<ConfiguredWorldCarver<?>> carverGetter
    ) {
        // No spawn entries are added here.
        MobSpawnSettings.Builder spawnBuilder = new MobSpawnSettings.Builder();

        BiomeGenerationSettings.Builder generationBuilder =
                new BiomeGenerationSettings.Builder(placedFeatureGetter, carverGetter);

        // Four default sets only: mushrooms are left out, as in ashenRaidlands.
        BiomeDefaultFeatures.addDefaultCarversAndLakes(generationBuilder);
        BiomeDefaultFeatures.addDefaultMonsterRoom(generationBuilder);
        BiomeDefaultFeatures.addDefaultUndergroundVariety(generationBuilder);
        BiomeDefaultFeatures.addDefaultOres(generationBuilder);

        // The only biome here that uses WHITE_ASH, at chance 0.004, the same rate rotfenMire uses
        // for plain ash. The water fog 0x080D12 is darker than the surface fog 0x161923 in every
        // channel.
        return new Biome.BiomeBuilder()
                .hasPrecipitation(true)
                .temperature(0.15F)
                .downfall(0.35F)
                .specialEffects(
                        new BiomeSpecialEffects.Builder()
                                .waterColor(0x202A32)
                                .build()
                )
                .mobSpawnSettings(spawnBuilder.build())
                .generationSettings(generationBuilder.build())

                // Biome fog color (storm-scorched gray-blue)
                .setAttribute(
                        EnvironmentAttributes.FOG_COLOR,
                        0x161923
                )

                // Water fog color
                .setAttribute(
                        EnvironmentAttributes.WATER_FOG_COLOR,
                        0x080D12
                )

                // Background Music — eerie storm atmosphere
                .setAttribute(
                        EnvironmentAttributes.BACKGROUND_MUSIC,
                        new BackgroundMusic(
                                SoundEvents.AMBIENT_SOUL_SAND_VALLEY_LOOP
                        )
                )

                // Ambient Particles — drifting storm ash
                .setAttribute(
                        EnvironmentAttributes.AMBIENT_PARTICLES,
                        AmbientParticle.of(
                                ParticleTypes.WHITE_ASH,
                                0.004F
                        )
                )

                // Ambient Sounds — layered high-mountain storm vibes
                .setAttribute(
                        EnvironmentAttributes.AMBIENT_SOUNDS,
                        new AmbientSounds(
                                Optional.of(
                                        SoundEvents.AMBIENT_SOUL_SAND_VALLEY_LOOP
                                ),
                                Optional.of(new AmbientMoodSettings(
                                        SoundEvents.AMBIENT_SOUL_SAND_VALLEY_MOOD,
                                        9000,
                                        8,
                                        2.0
                                )),
                                List.of(new AmbientAdditionsSettings(
                                        SoundEvents.AMBIENT_SOUL_SAND_VALLEY_ADDITIONS,
                                        0.0111
                                ))
                        )
                )
                .build();
    }


    /**
     * Soul sand valley sounds with warped spores, at temperature 0.45 and downfall 0.35; the
     * downfall equals stormscarPeaks'.
     */
    public static Biome omenheartHollow(
            HolderGetter<PlacedFeature> placedFeatureGetter,
            HolderGetter<ConfiguredWorldCarver<?>> carverGetter
    ) {
        // Spawn list left empty.
        MobSpawnSettings.Builder spawnBuilder = new MobSpawnSettings.Builder();

        BiomeGenerationSettings.Builder generationBuilder =
                new BiomeGenerationSettings.Builder(placedFeatureGetter, carverGetter);

        // Same five default sets as cursedWoodland.
        BiomeDefaultFeatures.addDefaultCarversAndLakes(generationBuilder);
        BiomeDefaultFeatures.addDefaultMonsterRoom(generationBuilder);
        BiomeDefaultFeatures.addDefaultUndergroundVariety(generationBuilder);
        BiomeDefaultFeatures.addDefaultOres(generationBuilder);
        BiomeDefaultFeatures.addDefaultMushrooms(generationBuilder);

        // Spores at 0.004 are a third more frequent than voidgrove's 0.003. The fog 0x10120D is
        // among the darkest here, with no channel above 18. The sound settings are identical to
        // the other soul sand valley biomes.
        return new Biome.BiomeBuilder()
                .hasPrecipitation(true)
                .temperature(0.45F)
                .downfall(0.35F)
                .specialEffects(
                        new BiomeSpecialEffects.Builder()
                                .waterColor(0x24332B)
                                .build()
                )
                .mobSpawnSettings(spawnBuilder.build())
                .generationSettings(generationBuilder.build())

                // Biome fog color (hollowed-out desolation)
                .setAttribute(
                        EnvironmentAttributes.FOG_COLOR,
                        0x10120D
                )

                // Water fog color
                .setAttribute(
                        EnvironmentAttributes.WATER_FOG_COLOR,
                        0x07100B
                )

                // Background Music — soft but mournful Nether vibe
                .setAttribute(
                        EnvironmentAttributes.BACKGROUND_MUSIC,
                        new BackgroundMusic(
                                SoundEvents.AMBIENT_SOUL_SAND_VALLEY_LOOP
                        )
                )

                // Ambient Particles — floating spores
                .setAttribute(
                        EnvironmentAttributes.AMBIENT_PARTICLES,
                        AmbientParticle.of(
                                ParticleTypes.WARPED_SPORE,
                                0.004F
                        )
                )

                // Ambient Sounds — deep eerie cave vibes
                .setAttribute(
                        EnvironmentAttributes.AMBIENT_SOUNDS,
                        new AmbientSounds(
                                Optional.of(
                                        SoundEvents.AMBIENT_SOUL_SAND_VALLEY_LOOP
                                ),
                                Optional.of(new AmbientMoodSettings(
                                        SoundEvents.AMBIENT_SOUL_SAND_VALLEY_MOOD,
                                        9000,
                                        8,
                                        2.0
                                )),
                                List.of(new AmbientAdditionsSettings(
                                        SoundEvents.AMBIENT_SOUL_SAND_VALLEY_ADDITIONS,
                                        0.0111
                                ))
                        )
                )
                .build();
    }




    /**
     * The only factory that adds spawn entries and a mod placed feature; it also switches back to
     * the warped forest sounds and uses END_ROD particles.
     */
    public static Biome sanctifiedFields(
            HolderGetter<PlacedFeature> placedFeatureGetter,
            HolderGetter<ConfiguredWorldCarver<?>> carverGetter
    ) {
        // All ten entries go into the MONSTER category, and their weights sum to 158
        // (35+30+22+18+16+12+10+8+5+2). A weighted pick therefore chooses PURITY_HUNTER about 22%
        // of the time (35/158). The entity types are read through get() when this factory runs, so
        // the entries hold whatever get() returns at that moment. The last two arguments of
        // SpawnerData are minimum and maximum group size: 1 to 2 here.
        MobSpawnSettings.Builder spawnBuilder = new MobSpawnSettings.Builder();

        // Main Mobs
        spawnBuilder.addSpawn(MobCategory.MONSTER, 35,
                new MobSpawnSettings.SpawnerData(ModEntities.PURITY_HUNTER.get(), 1, 2));

        // Weight 30 of 158, about 19%, again in groups of 1 to 2.
        spawnBuilder.addSpawn(MobCategory.MONSTER, 30,
                new MobSpawnSettings.SpawnerData(ModEntities.PURITY_HOUND.get(), 1, 2));

        // Weight 22, about 14%; this is the last entry allowed a group of 2.
        spawnBuilder.addSpawn(MobCategory.MONSTER, 22,
                new MobSpawnSettings.SpawnerData(ModEntities.PURITY_SENTRY.get(), 1, 2));

        // From here on every entry spawns singly (group size 1 to 1).
        spawnBuilder.addSpawn(MobCategory.MONSTER, 18,
                new MobSpawnSettings.SpawnerData(ModEntities.PURITY_MARKSMAN.get(), 1, 1));

        spawnBuilder.addSpawn(MobCategory.MONSTER, 16,
                new MobSpawnSettings.SpawnerData(ModEntities.PURITY_CLERIC.get(), 1, 1));

        // Weight 12, about 7.6% of picks.
        spawnBuilder.addSpawn(MobCategory.MONSTER, 12,
                new MobSpawnSettings.SpawnerData(ModEntities.PURITY_CHARGER.get(), 1, 1));

        // Elite / Rare Mobs
        spawnBuilder.addSpawn(MobCategory.MONSTER, 10,
                new MobSpawnSettings.SpawnerData(ModEntities.PURITY_PALADIN.get(), 1, 1));

        // Weight 8, about 5%.
        spawnBuilder.addSpawn(MobCategory.MONSTER, 8,
                new MobSpawnSettings.SpawnerData(ModEntities.PURITY_WARDEN.get(), 1, 1));

        spawnBuilder.addSpawn(MobCategory.MONSTER, 5,
                new MobSpawnSettings.SpawnerData(ModEntities.PURITY_CHAMPION.get(), 1, 1));

        // The rarest entry: weight 2 of 158, roughly 1.3% of monster picks.
        spawnBuilder.addSpawn(MobCategory.MONSTER, 2,
                new MobSpawnSettings.SpawnerData(ModEntities.PURITY_HERALD.get(), 1, 1));
        // The generation builder does not depend on the spawn builder, so the two can be filled in
        // either order.
        BiomeGenerationSettings.Builder generationBuilder =
                new BiomeGenerationSettings.Builder(placedFeatureGetter, carverGetter);

        BiomeDefaultFeatures.addDefaultCarversAndLakes(generationBuilder);
        BiomeDefaultFeatures.addDefaultMonsterRoom(generationBuilder);
        BiomeDefaultFeatures.addDefaultUndergroundVariety(generationBuilder);
        BiomeDefaultFeatures.addDefaultOres(generationBuilder);
        BiomeDefaultFeatures.addDefaultMushrooms(generationBuilder);
        // Appended after the defaults, so within VEGETAL_DECORATION this tree is placed after any
        // entries the default helpers put in that step. The key is resolved through
        // placedFeatureGetter, so PURITYWOOD_TREE_PLACED_KEY must exist in the placed-feature
        // registry being bootstrapped, or building fails.
        generationBuilder.addFeature(
                GenerationStep.Decoration.VEGETAL_DECORATION,
                ModPlacedFeatures.PURITYWOOD_TREE_PLACED_KEY
        );

        // Precipitation off and downfall 0, as in ashenRaidlands, but at temperature 0.75. The
        // water colour 0x8FF4FF is red 143, green 244, blue 255, by far the brightest of the
        // eight. END_ROD particles use chance 0.0025. The additions chance 0.0075 averages about
        // one extra sound every 133 ticks, against about 90 ticks at 0.0111.
        return new Biome.BiomeBuilder()
                .hasPrecipitation(false) // clean & divine
                .temperature(0.75F)
                .downfall(0.0F)
                .specialEffects(
                        new BiomeSpecialEffects.Builder()
                                .waterColor(0x8FF4FF) // sacred pale aqua
                                .build()
                )
                .mobSpawnSettings(spawnBuilder.build())
                .generationSettings(generationBuilder.build())

                // Biome fog color (misty pale gold/white)
                .setAttribute(
                        EnvironmentAttributes.FOG_COLOR,
                        0xF4EFD3
                )

                // Water fog color
                .setAttribute(
                        EnvironmentAttributes.WATER_FOG_COLOR,
                        0xCFFFFF
                )

                // Background Music — soft & holy Nether theme
                .setAttribute(
                        EnvironmentAttributes.BACKGROUND_MUSIC,
                        new BackgroundMusic(
                                SoundEvents.AMBIENT_WARPED_FOREST_LOOP
                        )
                )

                // Ambient Particles — soft floating light
                .setAttribute(
                        EnvironmentAttributes.AMBIENT_PARTICLES,
                        AmbientParticle.of(
                                ParticleTypes.END_ROD,
                                0.0025F
                        )
                )

                // Ambient Sounds — uplifting Nether divine vibe
                .setAttribute(
                        EnvironmentAttributes.AMBIENT_SOUNDS,
                        new AmbientSounds(
                                Optional.of(
                                        SoundEvents.AMBIENT_WARPED_FOREST_LOOP
                                ),
                                Optional.of(new AmbientMoodSettings(
                                        SoundEvents.AMBIENT_WARPED_FOREST_MOOD,
                                        9000,  // tick delay
                                        8,     // block search extent
                                        2.0    // sound position offset
                                )),
                                List.of(new AmbientAdditionsSettings(
                                        SoundEvents.AMBIENT_WARPED_FOREST_ADDITIONS,
                                        0.0075 // lower addition chance than the other biomes
                                ))
                        )
                )
                .build();
    }



}
