/*
 * Checks client-side rendering without drawing anything: every mod entity type has a renderer, and
 * mobs submit their model plus an eyes layer. It also checks that the player face overlay follows
 * the synced Omen state and that mod bows narrow the FOV through the event. Model cubes must keep
 * separate texture areas, and Purity Charger armor must reach the render state. Renderers submit
 * into a fresh SubmitNodeStorage, and the test reads its list of submissions. Entities spawned
 * through spawn() sit at x 50000 plus an offset and are recorded in made, which the after-each
 * hook discards.
 */
package net.cytetor.omenbound.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.cytetor.omenbound.entity.ModEntities;
import net.cytetor.omenbound.entity.client.ModModelLayerLocations;
import net.cytetor.omenbound.entity.client.renderer.purity_herald.PurityHeraldRenderState;
import net.cytetor.omenbound.entity.custom.purity.PurityChargerEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityHeraldEntity;
import net.cytetor.omenbound.item.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.SubmitNodeStorage.Submission;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.HorseRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.HostLauncher;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClientRenderTest {
    private static final HostLauncher HOST = HostLauncher.start(Dist.CLIENT);
    /**
     * Holds every entity spawned during one test so the after-each hook can remove it.
     */
    private final List<Entity> made = new ArrayList<>();

    @AfterEach
    void discard() {
        made.forEach(Entity::discard);
    }

    @Test
    void everyModEntityTypeHasARenderer() {
        // The registry id is the failure message, so a missing renderer names its entity type.
        ModEntities.ENTITY_TYPES.getEntries().forEach(h ->
                assertNotNull(Minecraft.getInstance().getEntityRenderers().get(h.get()), h.getId().toString()));
    }

    /** An Omen mob, a Purity humanoid and the Herald each submit their model, then their own glowing eyes. */
    @Test
    void mobFamiliesSubmitModelAndEyes() {
        List<Supplier<? extends EntityType<?>>> types = List.of(ModEntities.WOODLAND_STALKER, ModEntities.PURITY_HUNTER, ModEntities.PURITY_HERALD);
        for (int i = 0; i < types.size(); i++) {
            // Each type stands 10 blocks from the previous one.
            Entity mob = spawn(types.get(i).get().create(HOST.level(), EntitySpawnReason.MOB_SUMMONED), 100 + i * 10);
            if (mob instanceof PurityHeraldEntity herald) {
                // Start tick 7 is an arbitrary marker checked later to show the renderer copied
                // the animation state.
                herald.idleAnimationState.start(7);
            }
            EntityRenderer renderer = Minecraft.getInstance().getEntityRenderers().get(mob.getType());
            // Partial tick 0 builds the state from the entity's current values without
            // interpolation.
            EntityRenderState state = renderer.createRenderState(mob, 0f);
            List<Submission> sent = submit(renderer, state);
            String name = mob.getType().toString();
            // The first submission must be the body model. The eyes may come at any later
            // position.
            assertEquals("model", sent.get(0).kind(), name);
            // An eyes layer is a model submission whose render type is named eyes and whose
            // texture file ends in _eyes.png.
            assertTrue(sent.stream().anyMatch(s -> s.kind().equals("model") && s.renderType().name().equals("eyes")
                    && s.renderType().texture().getPath().endsWith("_eyes.png")), name);
            if (state instanceof PurityHeraldRenderState heraldState) {
                assertEquals(7, heraldState.idleAnimationState.getStartTick());
            }
        }
    }

    /** The synced Omen state draws the face overlay on bound players only, and drops it once cured. */
    @Test
    void omenEyesFollowSyncedState() {
        ServerPlayer bound = spawn(new ServerPlayer(HOST.level(), "T5Bound"), 200);
        ServerPlayer unbound = spawn(new ServerPlayer(HOST.level(), "T5Unbound"), 210);
        // Both players are spawned first. Only the bound player runs the commands, so the unbound
        // player serves as the control.
        command(bound, "omenbound curse become");
        // One tick lets the changed state sync before the client render state is built from it.
        HOST.tick(1);
        assertTrue(omenEyes(bound));
        assertFalse(omenEyes(unbound));
        command(bound, "omenbound curse cure");
        HOST.tick(1);
        assertFalse(omenEyes(bound));
    }

    /** Only the Omen and Purity bows narrow the view, more the longer they are drawn; the vanilla bow is left alone. */
    @Test
    void drawingModBowsNarrowsFov() {
        // The vanilla bow is last, as the control that must stay at 1.
        List<Item> bows = List.of(ModItems.OMEN_BOW.get(), ModItems.PURITY_BOW.get(), Items.BOW);
        for (int i = 0; i < bows.size(); i++) {
            boolean mod = bows.get(i) != Items.BOW;
            ServerPlayer p = spawn(new ServerPlayer(HOST.level(), "T5Archer" + i), 300 + i * 10);
            p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(bows.get(i)));
            p.startUsingItem(InteractionHand.MAIN_HAND);
            // After 5 of 20 ticks, the draw fraction is 5/20 = 0.25, squared to 0.0625. The
            // expected modifier is therefore 1 - 0.15 × 0.0625 = 0.990625.
            HOST.tick(5);
            assertEquals(mod ? 1f - 0.15f * 0.0625f : 1f, fov(p), 1e-5f);
            // 15 more ticks make 20 in all, a full draw, so the narrowing reaches its limit of 1 -
            // 0.15 = 0.85.
            HOST.tick(15);
            assertEquals(mod ? 0.85f : 1f, fov(p), 1e-5f);
            p.stopUsingItem();
            // Once use stops, the modifier returns exactly to the starting value of 1.
            assertEquals(1f, fov(p));
        }
    }

    /** Each cube's box-UV area (2(w+d) wide, d+h tall) lies inside its layer's texture and overlaps no other cube's. */
    @Test
    void modelCubesHaveTheirOwnTextureArea() {
        // Each layer is checked on its own. The list of used areas is cleared per layer, because
        // each layer has its own texture.
        for (ModelLayerLocation layer : List.of(ModModelLayerLocations.PURITY_HUNTER, ModModelLayerLocations.PURITY_CHAMPION,
                ModModelLayerLocations.PURITY_WARDEN, ModModelLayerLocations.STORM_WARDEN, ModModelLayerLocations.OMENHEART_SENTINEL)) {
            LayerDefinition def = Minecraft.getInstance().getEntityModels().roots().get(layer);
            List<float[]> areas = new ArrayList<>();
            for (ModelPart part : def.bakeRoot().getAllParts()) {
                for (ModelPart.Cube c : part.cubes()) {
                    // The cube's size in model units, taken from its baked bounds.
                    float w = c.maxX() - c.minX(), h = c.maxY() - c.minY(), d = c.maxZ() - c.minZ();
                    // The area is {u0, v0, u1, v1}. A 4×12×4 cube at (0, 16) covers u 0 to 16 and
                    // v 16 to 28.
                    float[] a = {c.texU(), c.texV(), c.texU() + 2 * (w + d), c.texV() + d + h};
                    String at = layer + " cube at " + c.texU() + "," + c.texV();
                    assertTrue(a[2] <= def.texWidth() && a[3] <= def.texHeight(), at + " leaves the texture");
                    // Strict comparisons mean areas that only share an edge don't count as
                    // overlapping.
                    areas.forEach(b -> assertFalse(a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3], at + " overlaps " + b[0] + "," + b[1]));
                    areas.add(a);
                }
            }
        }
    }

    /** Horse armor on a Purity Charger reaches the render state its armor layer draws from. */
    @Test
    void purityChargerArmorReachesRenderState() {
        PurityChargerEntity charger = spawn(ModEntities.PURITY_CHARGER.get().create(HOST.level(), EntitySpawnReason.MOB_SUMMONED), 400);
        charger.setBodyArmorItem(new ItemStack(ModItems.PURITY_CHARGER_ARMOR.get()));
        EntityRenderer renderer = Minecraft.getInstance().getEntityRenderers().get(charger.getType());
        // The charger is drawn with the horse render state, and the armor item set on the entity
        // must appear there unchanged.
        assertTrue(((HorseRenderState) renderer.createRenderState(charger, 0f)).bodyArmorItem.is(ModItems.PURITY_CHARGER_ARMOR.get()));
    }

    /**
     * Places the entity at x 50000 + dx, y 64, z 0, adds it to the level, and records it for
     * removal.
     */
    private <E extends Entity> E spawn(E e, int dx) {
        e.snapTo(50000 + dx, 64, 0);
        HOST.level().addFreshEntity(e);
        made.add(e);
        return e;
    }

    /**
     * Runs the line as p with permission level 4, so the commands are never refused for lack of
     * permission.
     */
    private static void command(ServerPlayer p, String line) {
        HOST.server().getCommands().performPrefixedCommand(new CommandSourceStack(HOST.server(), HOST.level(), p, 4), line);
    }

    /**
     * The renderer is handled as a raw type so any render state can be passed in, which is why the
     * warnings are suppressed.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<Submission> submit(EntityRenderer renderer, EntityRenderState state) {
        // A new storage per call means the returned list holds only this render's submissions.
        SubmitNodeStorage storage = new SubmitNodeStorage();
        renderer.submit(state, new PoseStack(), storage, new CameraRenderState());
        return storage.submissions();
    }

    /**
     * Looks for the overlay: a custom_geometry submission of 8 vertices using exactly the Omen
     * player eyes texture, from the wide-arm player renderer.
     */
    private static boolean omenEyes(ServerPlayer p) {
        var renderer = Minecraft.getInstance().getPlayerRenderers().get(PlayerSkin.Model.WIDE);
        return submit(renderer, renderer.createRenderState(p, 0f)).stream().anyMatch(s -> s.kind().equals("custom_geometry")
                && s.vertices() == 8 && s.renderType().texture().getPath().equals("textures/entity/player/omen_player_eyes.png"));
    }

    private static float fov(ServerPlayer p) {
        // Posts the event with a starting modifier of 1 and returns the modifier after every
        // listener has run.
        return NeoForge.EVENT_BUS.post(new ComputeFovModifierEvent(p, 1f)).getNewFovModifier();
    }
}
