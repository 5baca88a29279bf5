/*
 * Defines the Storm Warden's cube geometry and poses it each frame from its render state.
 * createBodyLayer builds six boxes hung from one root part, and that tree is baked into the
 * ModelPart the constructor receives. The constructor looks each child up by the same string
 * names, so renaming a part in one place breaks the other. setupAnim resets every part, then
 * applies head look, walk swing, an idle breathing sway and an attack arm raise, in that order, so
 * each later step either adds to or overwrites the earlier rotations.
 */
package net.cytetor.omenbound.entity.client.model.omen.storm_warden;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.cytetor.omenbound.entity.client.renderer.storm_warden.StormWardenRenderState;

/**
 * Storm Warden: a 0.9 x 2.15 brute (its renderer scales the model by 1.18, so the model is 29 px tall).
 * <p>
 * Parts (under "root", whose origin is on the ground): head, body, left_arm, right_arm, left_leg, right_leg.
 */
public class StormWardenModel extends EntityModel<StormWardenRenderState> {
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart leftArm;
    private final ModelPart rightArm;
    private final ModelPart leftLeg;
    private final ModelPart rightLeg;

    public StormWardenModel(ModelPart root) {
        super(root);
        this.root = root.getChild("root");
        this.head = this.root.getChild("head");
        this.body = this.root.getChild("body");
        this.leftArm = this.root.getChild("left_arm");
        this.rightArm = this.root.getChild("right_arm");
        this.leftLeg = this.root.getChild("left_leg");
        this.rightLeg = this.root.getChild("right_leg");
    }

    /** 29 px tall (legs 11, body 11, head 7), 12 px wide. */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Root sits 24 px down, at ground level, so each child's negative y offset is its height
        // above the feet; the head's top at -22 - 7 = -29 gives the 29 px total.
        PartDefinition root = partdefinition.addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

        root.addOrReplaceChild("head", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-3.5F, -7.0F, -3.5F, 7.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, -22.0F, 0.0F));

        root.addOrReplaceChild("body", CubeListBuilder.create()
                .texOffs(0, 32).addBox(-6.0F, 0.0F, -3.0F, 12.0F, 11.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, -22.0F, 0.0F));

        // Pivot x 8.5 is the body's half width 6 plus the arm's half width 2.5, so the arm touches
        // the body side; the box starts 1 px above the pivot at -21, which lines its top up with
        // the body top at -22.
        root.addOrReplaceChild("left_arm", CubeListBuilder.create()
                .texOffs(40, 0).addBox(-2.5F, -1.0F, -2.5F, 5.0F, 11.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.offset(8.5F, -21.0F, 0.0F));

        root.addOrReplaceChild("right_arm", CubeListBuilder.create()
                .texOffs(40, 16).addBox(-2.5F, -1.0F, -2.5F, 5.0F, 11.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.offset(-8.5F, -21.0F, 0.0F));

        // Legs hang from -11 with 11 px boxes, so the feet end exactly on the ground; x of ±3 with
        // half width 3 makes them meet at the centre and reach the body edge.
        root.addOrReplaceChild("left_leg", CubeListBuilder.create()
                .texOffs(0, 14).addBox(-3.0F, 0.0F, -3.0F, 6.0F, 11.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.offset(3.0F, -11.0F, 0.0F));

        root.addOrReplaceChild("right_leg", CubeListBuilder.create()
                .texOffs(36, 32).addBox(-3.0F, 0.0F, -3.0F, 6.0F, 11.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.offset(-3.0F, -11.0F, 0.0F));

        // Each box's texture net needs 2(w+d) by d+h texels from its texOffs; the six nets fit the
        // 64 x 64 sheet without overlapping, e.g. the body spans 0..36 x 32..49 and the right leg
        // 36..60 x 32..49.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public void setupAnim(StormWardenRenderState state) {
        // Resetting first is needed because the idle step adds to rotations with +=; without it
        // the offsets would pile up from frame to frame.
        this.root().getAllParts().forEach(ModelPart::resetPose);

        // Look angles arrive in degrees and are clamped before conversion, e.g. a yaw of 50
        // becomes 30 degrees, about 0.524 rad.
        this.head.yRot = Mth.clamp(state.yRot, -30.0F, 30.0F) * Mth.DEG_TO_RAD;
        this.head.xRot = Mth.clamp(state.xRot, -25.0F, 45.0F) * Mth.DEG_TO_RAD;

        float swing = state.walkAnimationPos * 0.6662F;
        // amount is capped at 1, so each leg swings at most 1.4 rad; the legs are half a cycle
        // apart and each arm follows the opposite leg with a 1 rad swing.
        float amount = Math.min(state.walkAnimationSpeed, 1.0F);
        this.rightLeg.xRot = (float) Math.cos(swing) * 1.4F * amount;
        this.leftLeg.xRot = (float) Math.cos(swing + Math.PI) * 1.4F * amount;
        this.rightArm.xRot = (float) Math.cos(swing + Math.PI) * amount;
        this.leftArm.xRot = (float) Math.cos(swing) * amount;

        if (state.idleAnimationState.isStarted()) {
            // breath repeats every 2π / 0.067, about 94 ticks; the right arm's zRot moves between
            // 0 and 0.1 rad and the left arm's mirrors it.
            float breath = (float) Math.sin(state.ageInTicks * 0.067F);
            this.head.xRot += breath * 0.05F;
            this.body.xRot += breath * 0.02F;
            this.rightArm.zRot += 0.05F + breath * 0.05F;
            this.leftArm.zRot -= 0.05F + breath * 0.05F;
        }

        if (state.attackingAnimationState.isStarted()) {
            // t is the position within each 1000 ms cycle; sin(t·π) rises from 0 to 1 at 500 ms
            // and falls back, so the arms reach -2 rad mid-cycle.
            float t = Math.min((state.attackingAnimationState.getTimeInMillis(state.ageInTicks) % 1000L) / 1000.0F, 1.0F);
            float lift = (float) Math.sin(t * Math.PI);
            // Plain assignment replaces the walk swing on both arms while attacking; the idle zRot
            // sway stays because only xRot is set here.
            this.rightArm.xRot = -2.0F * lift;
            this.leftArm.xRot = -2.0F * lift;
        }
    }
}
