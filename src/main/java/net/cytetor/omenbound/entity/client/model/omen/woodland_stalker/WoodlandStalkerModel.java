/*
 * Defines the part geometry of the woodland stalker and poses it each frame. createBodyLayer
 * builds a tree under a child named "root" and returns it with a 64x64 texture layout. The
 * constructor receives the baked ModelPart tree, looks up the same part names and bakes the walk
 * and idle keyframe animations against it. setupAnim first resets every part, then sets a clamped
 * head look from the render state, then applies the walk and idle animations on top.
 */
package net.cytetor.omenbound.entity.client.model.omen.woodland_stalker;

import net.minecraft.client.animation.KeyframeAnimation;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.cytetor.omenbound.entity.client.animation.omen.WoodlandAnimations;
import net.cytetor.omenbound.entity.client.renderer.woodland_stalker.WoodlandStalkerRenderState;

/**
 * WoodlandStalker - Model
 * <p>
 * Model class for the WoodlandStalker.
 * <p>
 * Features:
 * - Manages the part for WoodlandStalker model
 *
 * Core Utilities:
 * - ModelPart: Handles individual model parts
 * - KeyframeAnimation: Plays back animations
 */
public class WoodlandStalkerModel extends EntityModel<WoodlandStalkerRenderState> {

    // * == ------------------------------- Model Parts & Animations (Fields) ------------------------------ == *

    // * ----------- Model/Body Parts -------------
    private final ModelPart root;
    /**
     * Posed directly by applyHeadRotation every frame; both horn groups are its children, so they
     * turn with it.
     */
    private final ModelPart head;
    /**
     * Each horn field is an empty group whose visible boxes sit in its r1 to r11 children, so
     * moving the group moves all eleven together.
     */
    private final ModelPart l_horn;
    private final ModelPart r_horn;
    /**
     * In this class the body, arms and legs are moved only through resetPose and the baked
     * animations.
     */
    private final ModelPart body;
    private final ModelPart arm1;
    private final ModelPart arm2;
    private final ModelPart leg1;
    private final ModelPart leg2;

    // * ----------- Animations -------------
    private final KeyframeAnimation walkingAnimation;
    /**
     * Both animations are baked once per model instance and reused every frame.
     */
    private final KeyframeAnimation idleAnimation;

    // * == ------------------------------- Constructor ------------------------------ == *

    /**
     * - Initializes model parts from the rendering pipeline
     * - Prepares animations for walking and idling
     */
    public WoodlandStalkerModel(ModelPart root) {
        // The parameter is the top of the baked tree; EntityModel keeps it as root(), which
        // setupAnim walks to reset every part.
        super(root);

        // Initialize main parts of the model
        this.root = root.getChild("root");
        // this.root is the child named "root" from createBodyLayer, not the parameter. Each name
        // here must match an addOrReplaceChild name there, or the lookup fails when the model is
        // built.
        this.head = this.root.getChild("head");
        // Horns are looked up under head because createBodyLayer adds them to head, not to root.
        this.l_horn = head.getChild("l_horn");
        this.r_horn = head.getChild("r_horn");
        this.body = this.root.getChild("body");
        this.arm1 = this.root.getChild("arm1");
        this.arm2 = this.root.getChild("arm2");
        this.leg1 = this.root.getChild("leg1");
        this.leg2 = this.root.getChild("leg2");

        // Prepare animations
        this.walkingAnimation = WoodlandAnimations.WALK.bake(root);
        // Baking uses the constructor parameter, the full tree, not the "root" field; keyframe
        // definitions find their target parts by name within it.
        this.idleAnimation = WoodlandAnimations.IDLE.bake(root);
    }

    // * == ------------------------------- Model Definition ------------------------------ == *

    /**
     * Creates the mesh layout used by the model.
     * <p>
     * Defines the full body structure of the WoodlandStalker, including:
     * - head
     * - body
     * - arms
     * - legs
     * - additional decorative parts (horns)
     *
     * @return a fully defined {@link LayerDefinition} containing the mesh and texture size.
     */
    public static LayerDefinition createBodyLayer() {
        // Coordinates are model pixels with y growing downward, so the root offset of 24 puts its
        // origin at the feet and other parts use negative y to sit higher.
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // < Root node
        PartDefinition root = partdefinition.addOrReplaceChild("root", CubeListBuilder.create(),
                PartPose.offset(0.0F, 24.0F, 0.0F));

        // < Head with left horn
        // Head
        PartDefinition head = root.addOrReplaceChild("head", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-3.4481F, 1.5245F, -2.387F, 7.0F, 7.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(22, 43).addBox(-3.4481F, 2.0245F, -3.387F, 7.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offset(-1.5519F, -35.3245F, -0.913F));

        // 3.1416F is π radians, so the whole left-horn group is turned half a turn about the
        // vertical axis while r_horn is only offset; the children's offsets and rotations below
        // are measured in that turned frame.
        PartDefinition l_horn = head.addOrReplaceChild("l_horn", CubeListBuilder.create(),
                PartPose.offsetAndRotation(5.444F, -4.811F, 2.028F, 0.0F, 3.1416F, 0.0F));
        // Each horn segment gets its own child because all cubes of one part share a single pose,
        // so a separate part lets a box have its own rotation. addOrReplaceChild replaces an
        // existing child of the same name, so the r1 to r11 names must stay distinct. Angles are
        // in radians: the -0.0873F roll on r3 is about 5 degrees.
        l_horn.addOrReplaceChild("l_horn_r1", CubeListBuilder.create().texOffs(48, 12).addBox(-0.4155F, -0.9097F, -0.4341F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(0.8913F, -0.2711F, 1.1166F, -0.0901F, 0.1474F, 0.1429F));
        l_horn.addOrReplaceChild("l_horn_r2", CubeListBuilder.create().texOffs(44, 12).addBox(-0.4175F, -0.9117F, -0.5843F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(-0.5087F, -3.1711F, -3.2834F, 0.1697F, 0.1946F, 0.1406F));
        l_horn.addOrReplaceChild("l_horn_r3", CubeListBuilder.create().texOffs(48, 28).addBox(-0.5523F, -0.9023F, -0.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(-3.6087F, -3.0711F, 1.1166F, 0.0F, 0.0F, -0.0873F));
        l_horn.addOrReplaceChild("l_horn_r4", CubeListBuilder.create().texOffs(46, 43).addBox(-0.9168F, -1.0684F, -0.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(-2.4644F, -0.774F, 1.1166F, 0.0F, 0.0F, -0.7679F));
        l_horn.addOrReplaceChild("l_horn_r5", CubeListBuilder.create().texOffs(44, 4).addBox(-0.256F, -0.6089F, -0.9628F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(-0.7799F, -0.5941F, -2.422F, 0.4554F, 1.0591F, 2.1612F));
        l_horn.addOrReplaceChild("l_horn_r6", CubeListBuilder.create().texOffs(38, 43).addBox(-1.0967F, -0.4397F, -1.4827F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(-0.4265F, 0.5418F, -0.5635F, -0.2793F, 0.0F, -1.4661F));
        l_horn.addOrReplaceChild("l_horn_r7", CubeListBuilder.create().texOffs(22, 40).addBox(-1.5967F, -0.4387F, -0.513F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(1.5023F, 0.0666F, -0.6107F, 0.383F, -0.0182F, -1.4677F));
        l_horn.addOrReplaceChild("l_horn_r8", CubeListBuilder.create().texOffs(50, 50).addBox(-1.0967F, -0.4387F, -0.513F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(1.0509F, 0.5638F, 0.2803F, 0.383F, -0.0182F, -1.4677F));
        l_horn.addOrReplaceChild("l_horn_r9", CubeListBuilder.create().texOffs(28, 10).addBox(-1.0846F, -1.365F, -0.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(-0.2624F, 0.5747F, 1.1166F, 0.0F, 0.0F, -1.3439F));
        l_horn.addOrReplaceChild("l_horn_r10", CubeListBuilder.create().texOffs(48, 24).addBox(-0.8268F, -0.9968F, -0.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(1.9625F, 1.8076F, 1.1166F, 0.0F, 0.0F, -0.576F));
        l_horn.addOrReplaceChild("l_horn_r11", CubeListBuilder.create().texOffs(28, 5).addBox(-0.4895F, -0.9001F, -1.0F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(2.6436F, 4.327F, 1.0166F, 0.0F, 0.0F, 0.0175F));

        // < Head with right horn
        PartDefinition r_horn = head.addOrReplaceChild("r_horn", CubeListBuilder.create(), PartPose.offset(-5.5478F, -4.7379F, 2.146F));
        // Built like the left horn, with one rotated child per segment, but each box is centred on
        // its pivot (for example -0.5 to 0.5 across a 1-wide box), while the left horn's boxes are
        // off-centre.
        r_horn.addOrReplaceChild("r_horn_r1", CubeListBuilder.create().texOffs(12, 50).addBox(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(1.5001F, -0.0399F, -1.0727F, -0.121F, 0.017F, 0.0513F));
        r_horn.addOrReplaceChild("r_horn_r2", CubeListBuilder.create().texOffs(48, 20).addBox(-0.5F, -1.5F, -0.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(-1.6263F, -2.3443F, 3.0669F, -0.034F, -0.4526F, -0.0096F));
        r_horn.addOrReplaceChild("r_horn_r3", CubeListBuilder.create().texOffs(42, 47).addBox(-0.5F, -1.5F, -0.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(-3.1263F, -2.4443F, -1.1331F, 0.0F, 0.0F, -0.0873F));
        r_horn.addOrReplaceChild("r_horn_r4", CubeListBuilder.create().texOffs(38, 47).addBox(-0.5F, -1.5F, -0.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(-1.9821F, -0.1471F, -1.1331F, 0.0F, 0.0F, -0.7679F));
        r_horn.addOrReplaceChild("r_horn_r5", CubeListBuilder.create().texOffs(44, 0).addBox(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(-1.4975F, 0.0327F, 2.4284F, 0.5893F, 0.9449F, -0.9695F));
        r_horn.addOrReplaceChild("r_horn_r6", CubeListBuilder.create().texOffs(44, 8).addBox(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(-0.9442F, 1.0687F, 0.5869F, 0.3316F, 0.0F, -1.4661F));
        r_horn.addOrReplaceChild("r_horn_r7", CubeListBuilder.create().texOffs(28, 40).addBox(-1.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(1.0689F, 0.6934F, 0.7779F, -0.2094F, 0.0F, -1.4661F));
        r_horn.addOrReplaceChild("r_horn_r8", CubeListBuilder.create().texOffs(38, 51).addBox(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(0.8166F, 1.1907F, -0.2221F, -0.2094F, 0.0F, -1.4661F));
        r_horn.addOrReplaceChild("r_horn_r9", CubeListBuilder.create().texOffs(48, 16).addBox(-0.5F, -1.5F, -0.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(0.22F, 1.2016F, -1.1331F, 0.0F, 0.0F, -1.3439F));
        r_horn.addOrReplaceChild("r_horn_r10", CubeListBuilder.create().texOffs(46, 47).addBox(-0.5F, -1.5F, -0.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(2.4449F, 2.4345F, -1.1331F, 0.0F, 0.0F, -0.576F));
        r_horn.addOrReplaceChild("r_horn_r11", CubeListBuilder.create().texOffs(28, 0).addBox(-0.5F, -1.5F, -1.0F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(3.126F, 4.9539F, -1.0331F, 0.0F, 0.0F, 0.0175F));

        // Body
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 14).addBox(-2.5F, -5.8F, -3.0F, 5.0F, 11.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(34, 19).addBox(-3.5F, -5.8F, -3.0F, 1.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(34, 31).addBox(2.5F, -5.8F, -3.0F, 1.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.offset(-1.5F, -21.0F, 0.7F));

        // Arms
        root.addOrReplaceChild("arm1", CubeListBuilder.create().texOffs(0, 31).addBox(-1.8F, -10.9F, -1.5F, 3.0F, 23.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(50, 44).addBox(0.2F, 12.1F, -1.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(50, 47).addBox(0.2F, 12.1F, 0.1F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(48, 38).addBox(-1.8F, 12.1F, 0.1F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(44, 16).addBox(-1.8F, 12.1F, -1.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offset(-6.2F, -15.5F, 0.5F));

        // As in arm1, the 23-high main box runs from y -10.9 to 12.1, and four 1x2x1 boxes start
        // at exactly 12.1, hanging from its lower end near its four corners. arm1 sits at x -6.2
        // and this arm at 4.0, on either side of the body at -1.5.
        root.addOrReplaceChild("arm2", CubeListBuilder.create().texOffs(22, 14).addBox(-2.0F, -10.9F, -1.5F, 3.0F, 23.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(48, 32).addBox(-2.0F, 12.1F, -1.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(48, 35).addBox(-2.0F, 12.1F, 0.2F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(50, 41).addBox(0.0F, 12.1F, 0.2F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(16, 50).addBox(0.0F, 12.1F, -1.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offset(4.0F, -15.5F, 0.5F));

        // Legs
        root.addOrReplaceChild("leg1", CubeListBuilder.create().texOffs(34, 0).addBox(-0.1F, -9.0F, -1.1F, 2.0F, 16.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.offset(-3.9F, -7.0F, 0.3F));

        // leg1's box spans y -9 to 7 with offset -7, and leg2's spans -8.9 to 7.1 with offset
        // -7.1, so both cover -16 to 0 and reach the root's origin at the feet; changing a leg
        // offset needs a matching shift of its box.
        root.addOrReplaceChild("leg2", CubeListBuilder.create().texOffs(12, 31).addBox(-1.9F, -8.9F, -1.5F, 2.0F, 16.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.9F, -7.1F, 0.7F));

        // The 64 by 64 size sets how texOffs coordinates map onto the texture, so it must match
        // the PNG's layout, and each texOffs above plus its box's unwrapped size has to fit inside
        // it.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    /**
     * Reset first: parts keep whatever pose the previous frame left and the animations adjust the
     * current pose, so without resetPose, changes would carry over from frame to frame. The head
     * look is set next and the keyframes run after it, so any head keyframes act on top of the
     * clamped look. The walk call runs every frame, its strength scaled by walkAnimationSpeed with
     * time and speed multipliers 2.0F and 1.0F. The idle call has an effect only while
     * idleAnimationState is started.
     */
    @Override
    public void setupAnim(WoodlandStalkerRenderState state) {

        // ^ Reset all model parts before applying any animations
        // ! < ---- DO NOT REMOVE ---- ! //
        this.root().getAllParts().forEach(ModelPart::resetPose);

        // ^ Every frame, apply head rotation based on head position from entity
        applyHeadRotation(state.yRot, state.xRot);

        // ^ While walking, apply the walking animation
        walkingAnimation.applyWalk(state.walkAnimationPos, state.walkAnimationSpeed, 2.0F, 1.0F);

        // ^ While idle apply the idle animation
        this.idleAnimation.apply(state.idleAnimationState, state.ageInTicks, 1.0F);
    }

    /**
     * Applies the head rotation (yaw and pitch) to the entity's head model part.
     * <p>
     * This method clamps rotation values and converts them from degrees to radians.
     *
     * @param yRot the horizontal head rotation (yaw) in degrees from the entity
     * @param xRot the vertical head rotation (pitch) in degrees from the entity
     */
    private void applyHeadRotation(float yRot, float xRot) {
        // ^ Define upper/lower rotation limits to avoid unnatural poses
        float maxYaw = 30f;
        // Limits are in degrees; pitch allows more downward tilt (positive xRot) than upward.
        float minYaw = -30f;
        float maxPitch = 45f;
        float minPitch = -25f;

        // Clamping comes before conversion: yRot 50 becomes 30, then 30 * DEG_TO_RAD = 0.5236
        // radians; xRot -40 becomes -25, giving -0.4363.
        float yaw = Mth.clamp(yRot, minYaw, maxYaw);
        float pitch = Mth.clamp(xRot, minPitch, maxPitch);

        float yawRadians = yaw * Mth.DEG_TO_RAD;
        float pitchRadians = pitch * Mth.DEG_TO_RAD;

        // These assign rather than add, so the head's base rotation from createBodyLayer is
        // replaced; the head has no rotation there, only an offset, so nothing is lost.
        this.head.yRot = yawRadians;
        this.head.xRot = pitchRadians;
        // Roll is set to zero every frame, since only yaw and pitch come from the entity.
        this.head.zRot = 0;
    }
}
