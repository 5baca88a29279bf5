/*
 * Draws a glowing face on players that OmenClientState reports as Omenbound. For each rendered
 * player, submit checks shouldRenderOmenEyes first. It then moves the pose stack into the player
 * model's head space and hands a custom-geometry callback to the eyes render type. That callback
 * emits two textured quads: one with the skin's face UVs, and one with its hat-face UVs set
 * slightly in front. addTexturedQuad writes each quad's four vertices with white color,
 * full-bright light and a -Z normal.
 */
package net.cytetor.omenbound.entity.client.layer.omen;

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
import net.cytetor.omenbound.client.OmenClientState;

/**
 * Custom full face overlay layer for Omenbound players.
 *
 * The UV layout matches the 64x64 classic player skin.
 */
public class OmenEyesLayer extends RenderLayer<AvatarRenderState, PlayerModel> {
    /**
     * When true, shouldRenderOmenEyes returns true for every player without asking
     * OmenClientState.
     */
    private static final boolean FORCE_RENDER_FOR_TESTING = false;
    private static final Identifier OMEN_EYES_TEXTURE = Identifier.fromNamespaceAndPath(
            "omenbound",
            "textures/entity/player/omen_player_eyes.png"
    );

    private static final RenderType OMEN_EYES_RENDER_TYPE =
            RenderTypes.eyes(OMEN_EYES_TEXTURE);

    /**
     * Packed light with block and sky light both at 15 (0xF0 is 15 << 4), so the face shows the
     * same brightness in darkness.
     */
    private static final int FULL_BRIGHT = 0x00F000F0;
    private static final int WHITE = 0xFFFFFFFF;

    private static final float PIXEL = 0.0625F;

    // This is a planar overlay, so X/Y control size.
    // Z pushes the face slightly in front of the player head cube.
    private static final float FACE_X1 = -0.25F;
    /**
     * The 0.5-unit width is 8 head pixels at 1/16 unit each. Y runs from -0.5 at the top to 0
     * because model Y grows downward, which covers the 8-pixel face height.
     */
    private static final float FACE_X2 = 0.25F;

    private static final float FACE_Y1 = -0.5F;
    private static final float FACE_Y2 = 0.0F;

    /**
     * Both depths lie just in front of the head's front face at -0.25. The hat-face quad sits
     * 0.0015625 further toward -Z than the base quad, so the two same-sized quads don't fight for
     * depth and the hat face stays on top.
     */
    private static final float BASE_Z = -0.259_0625F;
    private static final float OVERLAY_Z = -0.260_625F;

    /**
     * Classic player skin atlas.
     *
     * For a standard 64x64 skin, face uvs are:
     * 0.125 - 0.25 horizontally
     * 0.125 - 0.25 vertically
     * hat/overlay at 0.625 - 0.75 horizontally
     */
    private static final float TEX_SIZE = 64.0F;

    // Base head face UVs
    private static final float BASE_U1 = 0.125F;
    /**
     * UVs are fractions of the texture size: 0.125 to 0.25 of 64 is pixels 8 to 16 in both U and
     * V, the 8x8 face square.
     */
    private static final float BASE_U2 = 0.250F;
    private static final float BASE_V1 = 0.125F;
    private static final float BASE_V2 = 0.250F;

    // Hat/outer head face UVs
    private static final float OVERLAY_U1 = 0.625F;
    /**
     * 0.625 to 0.75 of 64 is pixels 40 to 48, the hat face square in the same rows as the base
     * face.
     */
    private static final float OVERLAY_U2 = 0.750F;
    private static final float OVERLAY_V1 = 0.125F;
    private static final float OVERLAY_V2 = 0.250F;

    public OmenEyesLayer(RenderLayerParent<AvatarRenderState, PlayerModel> renderer) {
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
        // Returning before pushPose keeps the push and pop balanced.
        if (!shouldRenderOmenEyes(renderState)) {
            return;
        }

        PlayerModel model = this.getParentModel();

        // Pushing first lets popPose restore the stack for later layers. translateAndRotate puts
        // the quad coordinates in head space, so the face follows the head's yaw and pitch.
        poseStack.pushPose();

        // This is the vanilla player head pose.
        model.head.translateAndRotate(poseStack);

        // .order(1) helps this draw after the base skin/head layers for translucent textures.
        nodeCollector.order(1).submitCustomGeometry(
                poseStack,
                OMEN_EYES_RENDER_TYPE,
                (pose, buffer) -> {
                    addTexturedQuad(
                            buffer,
                            pose,
                            FACE_X1, FACE_X2,
                            FACE_Y1, FACE_Y2,
                            BASE_Z,
                            BASE_U1, BASE_U2,
                            BASE_V1, BASE_V2
                    );

                    addTexturedQuad(
                            buffer,
                            pose,
                            FACE_X1, FACE_X2,
                            FACE_Y1, FACE_Y2,
                            OVERLAY_Z,
                            OVERLAY_U1, OVERLAY_U2,
                            OVERLAY_V1, OVERLAY_V2
                    );
                }
        );

        poseStack.popPose();
    }

    /**
     * Checks whether the rendered player is Omenbound.
     */
    private static boolean shouldRenderOmenEyes(AvatarRenderState renderState) {
        if (FORCE_RENDER_FOR_TESTING) {
            return true;
        }

        // The lookup is keyed by the render state's entity id.
        return OmenClientState.isOmenbound(renderState.id);
    }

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
        // Vertices go bottom-left, bottom-right, top-right, top-left, with U tied to X and V tied
        // to Y. For example, (x1, y2) takes (u1, v2), so the texture's top row lands at y1, the
        // top of the face.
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
