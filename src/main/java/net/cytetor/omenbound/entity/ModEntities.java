/*
 * Declares the mod's entity types in a deferred register under the "omenbound" namespace. Each
 * type gets a ResourceKey built from that namespace and a path, plus a Supplier whose factory
 * lambda builds the EntityType from that key, with its constructor, the MONSTER category and a
 * hitbox size. The lambdas do not run when the class loads. They run when the register, once
 * attached to a bus by register(IEventBus), handles the registry event, and only after that do the
 * Suppliers' get() calls return the types. ModEntitySpawnPlacements reads several of these
 * Suppliers to attach spawn rules.
 */
package net.cytetor.omenbound.entity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.cytetor.omenbound.entity.custom.omen.AshenRaiderEntity;
import net.cytetor.omenbound.entity.custom.omen.OmenHoundEntity;
import net.cytetor.omenbound.entity.custom.omen.OmenSentryEntity;
import net.cytetor.omenbound.entity.custom.omen.OmenWretchEntity;
import net.cytetor.omenbound.entity.custom.omen.OmenboundRavagerEntity;
import net.cytetor.omenbound.entity.custom.omen.OmenheartSentinelEntity;
import net.cytetor.omenbound.entity.custom.omen.RotlingEntity;
import net.cytetor.omenbound.entity.custom.omen.StormWardenEntity;
import net.cytetor.omenbound.entity.custom.omen.VoidLeechEntity;
import net.cytetor.omenbound.entity.custom.omen.WoodlandStalkerEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityChampionEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityChargerEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityClericEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityHeraldEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityHoundEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityHunterEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityMarksmanEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityPaladinEntity;
import net.cytetor.omenbound.entity.custom.purity.PuritySentryEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityWardenEntity;

/**
 * Static fields initialize top to bottom, so ENTITY_TYPES must stay declared above the Supplier
 * fields. Each Supplier calls ENTITY_TYPES.register during class initialization and would hit a
 * null register if it came first. The keys are read only inside the factory lambdas, so their
 * position relative to the Suppliers does not matter.
 */
public class ModEntities {
    /* ================================
 * Register All Custom Entities
 * ================================*/

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.createEntities("omenbound");

    /* ========================
     * Registry Keys
     * ======================== */
    public static final ResourceKey<EntityType<?>> PURITY_HUNTER_KEY =
            ResourceKey.create(
                    Registries.ENTITY_TYPE,
                    Identifier.fromNamespaceAndPath("omenbound", "purity_hunter")
            );

    /**
     * Every key below follows one pattern: Registries.ENTITY_TYPE plus an identifier whose path
     * repeats, letter for letter, the name passed to ENTITY_TYPES.register for the same mob. That
     * way the key handed to build names the same entry the register creates. Renaming one side
     * without the other leaves the built type carrying a key that no longer matches its registry
     * name.
     */
    public static final ResourceKey<EntityType<?>> PURITY_SENTRY_KEY =
            ResourceKey.create(
                    Registries.ENTITY_TYPE,
                    Identifier.fromNamespaceAndPath("omenbound", "purity_sentry")
            );

    public static final ResourceKey<EntityType<?>> PURITY_WARDEN_KEY =
            ResourceKey.create(
                    Registries.ENTITY_TYPE,
                    Identifier.fromNamespaceAndPath("omenbound", "purity_warden")
            );

    public static final ResourceKey<EntityType<?>> PURITY_CLERIC_KEY =
            ResourceKey.create(
                    Registries.ENTITY_TYPE,
                    Identifier.fromNamespaceAndPath("omenbound", "purity_cleric")
            );

    public static final ResourceKey<EntityType<?>> PURITY_HOUND_KEY =
            ResourceKey.create(
                    Registries.ENTITY_TYPE,
                    Identifier.fromNamespaceAndPath("omenbound", "purity_hound")
            );

    public static final ResourceKey<EntityType<?>> PURITY_CHARGER_KEY =
            ResourceKey.create(
                    Registries.ENTITY_TYPE,
                    Identifier.fromNamespaceAndPath("omenbound", "purity_charger")
            );

    public static final ResourceKey<EntityType<?>> PURITY_MARKSMAN_KEY =
            ResourceKey.create(
                    Registries.ENTITY_TYPE,
                    Identifier.fromNamespaceAndPath("omenbound", "purity_marksman")
            );

    public static final ResourceKey<EntityType<?>> PURITY_PALADIN_KEY =
            ResourceKey.create(
                    Registries.ENTITY_TYPE,
                    Identifier.fromNamespaceAndPath("omenbound", "purity_paladin")
            );

    public static final ResourceKey<EntityType<?>> PURITY_CHAMPION_KEY =
            ResourceKey.create(
                    Registries.ENTITY_TYPE,
                    Identifier.fromNamespaceAndPath("omenbound", "purity_champion")
            );

    public static final ResourceKey<EntityType<?>> PURITY_HERALD_KEY =
            ResourceKey.create(
                    Registries.ENTITY_TYPE,
                    Identifier.fromNamespaceAndPath("omenbound", "purity_herald")
            );



    public static final ResourceKey<EntityType<?>> PURITY_TRIDENT_PROJECTILE_KEY =
            ResourceKey.create(
                    Registries.ENTITY_TYPE,
                    Identifier.fromNamespaceAndPath("omenbound", "purity_trident_projectile")
            );

    /**
     * The omen keys use a more compact layout but keep the same rule of repeating the register
     * name as the path.
     */
    public static final ResourceKey<EntityType<?>> OMEN_SENTRY_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("omenbound", "omen_sentry")
    );

    public static final ResourceKey<EntityType<?>> OMEN_WRETCH_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("omenbound", "omen_wretch")
    );

    public static final ResourceKey<EntityType<?>> ASHEN_RAIDER_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("omenbound", "ashen_raider")
    );

    public static final ResourceKey<EntityType<?>> ROTLING_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("omenbound", "rotling")
    );

    /**
     * The path is the single word "voidleech", matching the register name and the VOIDLEECH field
     * rather than the class name VoidLeechEntity.
     */
    public static final ResourceKey<EntityType<?>> VOIDLEECH_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("omenbound", "voidleech")
    );

    public static final ResourceKey<EntityType<?>> STORM_WARDEN_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("omenbound", "storm_warden")
    );

    public static final ResourceKey<EntityType<?>> WOODLAND_STALKER_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("omenbound", "woodland_stalker")
    );

    public static final ResourceKey<EntityType<?>> OMENHEART_SENTINEL_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("omenbound", "omenheart_sentinel")
    );

    public static final ResourceKey<EntityType<?>> OMENHOUND_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("omenbound", "omenhound")
    );

    public static final ResourceKey<EntityType<?>> OMENBOUND_RAVAGER_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("omenbound", "omenbound_ravager")
    );


    /**
     * register returns a deferred holder. The lambda runs during registration, and calling get()
     * before that point throws. Builder.of pairs the constructor reference with the MONSTER
     * category, which counts the mob against the hostile spawn cap. sized gives the hitbox width
     * and then its height in blocks, here 0.75 by 1.25, a box shared by eight of the ten purity
     * types.
     */
    public static final Supplier<EntityType<PurityHunterEntity>> PURITY_HUNTER =
            ENTITY_TYPES.register("purity_hunter", () ->
                    EntityType.Builder.of(PurityHunterEntity::new, MobCategory.MONSTER)
                            .sized(0.75f, 1.25f)
                            .build(PURITY_HUNTER_KEY)
            );

    public static final Supplier<EntityType<PuritySentryEntity>> PURITY_SENTRY =
            ENTITY_TYPES.register("purity_sentry", () ->
                    EntityType.Builder.of(PuritySentryEntity::new, MobCategory.MONSTER)
                            .sized(0.75f, 1.25f)
                            .build(PURITY_SENTRY_KEY)
            );

    /**
     * The purity warden is the only purity type that is both wider and taller than the shared 0.75
     * by 1.25 box, at 0.9 by 1.45.
     */
    public static final Supplier<EntityType<PurityWardenEntity>> PURITY_WARDEN =
            ENTITY_TYPES.register("purity_warden", () ->
                    EntityType.Builder.of(PurityWardenEntity::new, MobCategory.MONSTER)
                            .sized(0.9f, 1.45f)
                            .build(PURITY_WARDEN_KEY)
            );

    public static final Supplier<EntityType<PurityClericEntity>> PURITY_CLERIC =
            ENTITY_TYPES.register("purity_cleric", () ->
                    EntityType.Builder.of(PurityClericEntity::new, MobCategory.MONSTER)
                            .sized(0.75f, 1.25f)
                            .build(PURITY_CLERIC_KEY)
            );

    /**
     * A low box of 0.75 wide by 0.85 tall; OMENHOUND further down uses exactly the same
     * dimensions.
     */
    public static final Supplier<EntityType<PurityHoundEntity>> PURITY_HOUND =
            ENTITY_TYPES.register("purity_hound", () ->
                    EntityType.Builder.of(PurityHoundEntity::new, MobCategory.MONSTER)
                            .sized(0.75f, 0.85f)
                            .build(PURITY_HOUND_KEY)
            );

    public static final Supplier<EntityType<PurityChargerEntity>> PURITY_CHARGER =
            ENTITY_TYPES.register("purity_charger", () ->
                    EntityType.Builder.of(PurityChargerEntity::new, MobCategory.MONSTER)
                            .sized(0.75f, 1.25f)
                            .build(PURITY_CHARGER_KEY)
            );

    public static final Supplier<EntityType<PurityMarksmanEntity>> PURITY_MARKSMAN =
            ENTITY_TYPES.register("purity_marksman", () ->
                    EntityType.Builder.of(PurityMarksmanEntity::new, MobCategory.MONSTER)
                            .sized(0.75f, 1.25f)
                            .build(PURITY_MARKSMAN_KEY)
            );

    public static final Supplier<EntityType<PurityPaladinEntity>> PURITY_PALADIN =
            ENTITY_TYPES.register("purity_paladin", () ->
                    EntityType.Builder.of(PurityPaladinEntity::new, MobCategory.MONSTER)
                            .sized(0.75f, 1.25f)
                            .build(PURITY_PALADIN_KEY)
            );

    public static final Supplier<EntityType<PurityChampionEntity>> PURITY_CHAMPION =
            ENTITY_TYPES.register("purity_champion", () ->
                    EntityType.Builder.of(PurityChampionEntity::new, MobCategory.MONSTER)
                            .sized(0.75f, 1.25f)
                            .build(PURITY_CHAMPION_KEY)
            );

    public static final Supplier<EntityType<PurityHeraldEntity>> PURITY_HERALD =
            ENTITY_TYPES.register("purity_herald", () ->
                    EntityType.Builder.of(PurityHeraldEntity::new, MobCategory.MONSTER)
                            .sized(0.75f, 1.25f)
                            .build(PURITY_HERALD_KEY)
            );

    /**
     * The omen types break from the purity sizes. This one is 0.6 wide by 1.95 tall, a box
     * ASHEN_RAIDER repeats, while OMEN_WRETCH is 0.1 shorter at 1.85.
     */
    public static final Supplier<EntityType<OmenSentryEntity>> OMEN_SENTRY =
            ENTITY_TYPES.register("omen_sentry", () ->
                    EntityType.Builder.of(OmenSentryEntity::new, MobCategory.MONSTER)
                            .sized(0.6f, 1.95f)
                            .build(OMEN_SENTRY_KEY)
            );

    public static final Supplier<EntityType<OmenWretchEntity>> OMEN_WRETCH =
            ENTITY_TYPES.register("omen_wretch", () ->
                    EntityType.Builder.of(OmenWretchEntity::new, MobCategory.MONSTER)
                            .sized(0.6f, 1.85f)
                            .build(OMEN_WRETCH_KEY)
            );

    public static final Supplier<EntityType<AshenRaiderEntity>> ASHEN_RAIDER =
            ENTITY_TYPES.register("ashen_raider", () ->
                    EntityType.Builder.of(AshenRaiderEntity::new, MobCategory.MONSTER)
                            .sized(0.6f, 1.95f)
                            .build(ASHEN_RAIDER_KEY)
            );

    public static final Supplier<EntityType<RotlingEntity>> ROTLING =
            ENTITY_TYPES.register("rotling", () ->
                    EntityType.Builder.of(RotlingEntity::new, MobCategory.MONSTER)
                            .sized(0.6f, 1.2f)
                            .build(ROTLING_KEY)
            );

    public static final Supplier<EntityType<VoidLeechEntity>> VOIDLEECH =
            ENTITY_TYPES.register("voidleech", () ->
                    EntityType.Builder.of(VoidLeechEntity::new, MobCategory.MONSTER)
                            .sized(0.5f, 1.3f)
                            .build(VOIDLEECH_KEY)
            );

    public static final Supplier<EntityType<StormWardenEntity>> STORM_WARDEN =
            ENTITY_TYPES.register("storm_warden", () ->
                    EntityType.Builder.of(StormWardenEntity::new, MobCategory.MONSTER)
                            .sized(0.9f, 2.15f)
                            .build(STORM_WARDEN_KEY)
            );

    /**
     * At 2.70 blocks this box is tall, and natural spawning tests the whole box for collisions.
     * Where ModEntitySpawnPlacements lets this mob spawn on the ground, the spot needs three clear
     * blocks of headroom rather than two.
     */
    public static final Supplier<EntityType<WoodlandStalkerEntity>> WOODLAND_STALKER =
            ENTITY_TYPES.register("woodland_stalker", () ->
                    EntityType.Builder.of(WoodlandStalkerEntity::new, MobCategory.MONSTER)
                            .sized(0.75f, 2.70f)
                            .build(WOODLAND_STALKER_KEY)
            );

    /**
     * At 2.80 blocks this is the tallest box in the register, with a width of 0.8.
     */
    public static final Supplier<EntityType<OmenheartSentinelEntity>> OMENHEART_SENTINEL =
            ENTITY_TYPES.register("omenheart_sentinel", () ->
                    EntityType.Builder.of(OmenheartSentinelEntity::new, MobCategory.MONSTER)
                            .sized(0.8f, 2.80f)
                            .build(OMENHEART_SENTINEL_KEY)
            );

    public static final Supplier<EntityType<OmenHoundEntity>> OMENHOUND =
            ENTITY_TYPES.register("omenhound", () ->
                    EntityType.Builder.of(OmenHoundEntity::new, MobCategory.MONSTER)
                            .sized(0.75f, 0.85f)
                            .build(OMENHOUND_KEY)
            );

    /**
     * This is the widest box in the file at 1.95 by 2.20. A spawn for this mob needs close to a
     * two-by-two column of blocks clear of collision, not a single block.
     */
    public static final Supplier<EntityType<OmenboundRavagerEntity>> OMENBOUND_RAVAGER =
            ENTITY_TYPES.register("omenbound_ravager", () ->
                    EntityType.Builder.of(OmenboundRavagerEntity::new, MobCategory.MONSTER)
                            .sized(1.95f, 2.20f)
                            .build(OMENBOUND_RAVAGER_KEY)
            );

    /**
     * Call this with the mod's event bus during mod construction. DeferredRegister runs its
     * factories only after this hookup, so skipping it leaves every Supplier above unbound and
     * makes the get() calls in ModEntitySpawnPlacements throw.
     */
    public static void register(IEventBus bus) {
        ENTITY_TYPES.register(bus);
    }
}
