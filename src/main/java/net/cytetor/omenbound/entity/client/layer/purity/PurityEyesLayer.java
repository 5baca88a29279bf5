/*
 * Draws a pair of fullbright eye quads on the front of a player's head, only for players that
 * PurityClientState reports as puritybound. submit checks that condition, then moves the pose
 * stack into head space so the quads follow head turns. It submits custom geometry in which
 * addTexturedQuad emits two quads. Both quads cover the 8 by 8 pixel face: a base quad, then an
 * overlay quad pushed slightly further forward. They sample the face and hat-front regions of a 64
 * by 64 skin-layout texture.
 */
package net.cytetor.omenbound.entity.client.layer.purity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.client.PurityClientState;

public class PurityEyesLayer extends RenderLayer<AvatarRenderState, PlayerModel> {

    /**
     * When true, shouldRenderPurityEyes skips the PurityClientState lookup and every avatar gets
     * the eyes.
     */
    private static final boolean FORCE_RENDER_FOR_TESTING = false;

    private static final Identifier PURITY_EYES_TEXTURE = Identifier.fromNamespaceAndPath(
            "omenbound",
            "textures/entity/player/purity_player_eyes.png"
    );

    private static final RenderType PURITY_EYES_RENDER_TYPE = RenderTypes.eyes(PURITY_EYES_TEXTURE);

    /**
     * Packed light with block and sky level both at 15 (0xF0 = 15 << 4 in each half), so the eyes
     * ignore world lighting.
     */
    private static final int FULL_BRIGHT = 0x00F000F0;
    private static final int WHITE = 0xFFFFFFFF;

    /**
     * One model pixel is 1/16 of a block, or 0.0625, so the face bounds below read in pixel units;
     * for example FACE_X1 = -4 * 0.0625 = -0.25.
     */
    private static final float PIXEL = 1.0F / 16.0F;

    private static final float FACE_X1 = -4.0F * PIXEL;
    private static final float FACE_X2 = 4.0F * PIXEL;
    private static final float FACE_Y1 = -8.0F * PIXEL;
    private static final float FACE_Y2 = 0.0F * PIXEL;

    /**
     * The head's front face lies at z = -4 pixels, and these depths sit just in front of it. The
     * base is at -4.145 pixels (about -0.2591) and the overlay further out at -4.17 pixels (about
     * -0.2606). This keeps the overlay in front of the base and both off the skin, so the surfaces
     * do not z-fight.
     */
    private static final float BASE_Z = -4.14500F * PIXEL;
    private static final float OVERLAY_Z = -4.17000F * PIXEL;

    private static final float TEX_SIZE = 64.0F;

    /**
     * UVs are pixel coordinates divided by the 64-pixel texture size; for example the base face
     * spans u 8/64 = 0.125 to 16/64 = 0.25.
     */
    private static final float BASE_U1 = 8.0F / TEX_SIZE;
    private static final float BASE_U2 = 16.0F / TEX_SIZE;
    private static final float BASE_V1 = 8.0F / TEX_SIZE;
    private static final float BASE_V2 = 16.0F / TEX_SIZE;

    /**
     * Columns 40 to 48 on rows 8 to 16 are the hat-layer front in the standard skin layout,
     * matching the outer overlay quad.
     */
    private static final float OVERLAY_U1 = 40.0F / TEX_SIZE;
    private static final float OVERLAY_U2 = 48.0F / TEX_SIZE;
    private static final float OVERLAY_V1 = 8.0F / TEX_SIZE;
    private static final float OVERLAY_V2 = 16.0F / TEX_SIZE;

    public PurityEyesLayer(RenderLayerParent<AvatarRenderState, PlayerModel> renderer) {
        super(renderer);
    }

    @Override
    public void submit(
            PoseStack poseStack,
            SubmitNodeCollector nodeCollector,
            int packedLight,
            AvatarRenderState renderState,
            float yRot,
            float xRot
    ) {
        // Returning early submits nothing, so non-puritybound players cost no geometry.
        if (!shouldRenderPurityEyes(renderState)) {
            return;
        }

        PlayerModel model = getParentModel();

        // The push is matched by the popPose below; without it the head transform would leak into
        // layers submitted after this one.
        poseStack.pushPose();
        // Applies the head part's offset and rotation, so the face-space coordinates land on the
        // head wherever it turns.
        model.head.translateAndRotate(poseStack);

        // Submitted under order 1, which places these quads in the draw sequence by that number
        // relative to nodes submitted at other orders.
        nodeCollector
                .order(1)
                .submitCustomGeometry(
                        poseStack,
                        PURITY_EYES_RENDER_TYPE,
                        (pose, buffer) -> {
                            // The base quad goes first, and the overlay follows at a depth closer
                            // to the viewer.
                            addTexturedQuad(
                                    buffer,
                                    pose,
                                    FACE_X1,
                                    FACE_X2,
                                    FACE_Y1,
                                    FACE_Y2,
                                    BASE_Z,
                                    BASE_U1,
                                    BASE_U2,
                                    BASE_V1,
                                    BASE_V2
                            );

                            addTexturedQuad(
                                    buffer,
                                    pose,
                                    FACE_X1,
                                    FACE_X2,
                                    FACE_Y1,
                                    FACE_Y2,
                                    OVERLAY_Z,
                                    OVERLAY_U1,
                                    OVERLAY_U2,
                                    OVERLAY_V1,
                                    OVERLAY_V2
                            );
                        }
                );

        poseStack.popPose();
    }

    /**
     * The result comes from PurityClientState, keyed by the render state's entity id, unless the
     * testing constant forces it true.
     */
    private static boolean shouldRenderPurityEyes(AvatarRenderState renderState) {
        if (FORCE_RENDER_FOR_TESTING) {
            return true;
        }

        return PurityClientState.isPuritybound(renderState.id);
    }

    /**
     * Emits one quad as four vertices that walk around the rectangle's corners. Each corner pairs
     * x1/x2 with u1/u2 and y1/y2 with v1/v2, so the texture region maps directly onto the
     * rectangle. Every vertex is opaque white, has no hurt overlay, is lit at full brightness and
     * faces -z.
     */
    private static void addTexturedQuad(
            VertexConsumer buffer,
            PoseStack.Pose pose,
            float x1,
            float x2,
            float y1,
            float y2,
            float z,
            float u1,
            float u2,
            float v1,
            float v2
    ) {
        // The normal is transformed by the pose, so it stays pointing out of the face after the
        // head rotation applied in submit.
        buffer.addVertex(pose, x1, y2, z)
                .setColor(WHITE)
                .setUv(u1, v2)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(FULL_BRIGHT)
                .setNormal(pose, 0.0F, 0.0F, -1.0F);

        buffer.addVertex(pose, x2, y2, z)
                .setColor(WHITE)
                .setUv(u2, v2)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(FULL_BRIGHT)
                .setNormal(pose, 0.0F, 0.0F, -1.0F);

        buffer.addVertex(pose, x2, y1, z)
                .setColor(WHITE)
                .setUv(u2, v1)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(FULL_BRIGHT)
                .setNormal(pose, 0.0F, 0.0F, -1.0F);

        buffer.addVertex(pose, x1, y1, z)
                .setColor(WHITE)
                .setUv(u1, v1)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(FULL_BRIGHT)
                .setNormal(pose, 0.0F, 0.0F, -1.0F);
    }
}
