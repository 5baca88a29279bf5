/*
 * Defines the geometry of a humanoid figure and poses it each frame from a
 * PurityHeraldRenderState. createBodyLayer builds a single "root" part holding a head, a body with
 * two flat panels, two arms and two legs. The constructor looks those parts up by name and bakes
 * the walking and idle keyframe animations once. setupAnim resets every part, turns the head, then
 * applies the walk and idle animations, and translateToHand positions held items at either arm.
 */
package net.cytetor.omenbound.entity.client.model.purity.purity_herald;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.animation.KeyframeAnimation;
import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.cytetor.omenbound.entity.client.animation.purity.PurityHeraldAnimations;
import net.cytetor.omenbound.entity.client.renderer.purity_herald.PurityHeraldRenderState;

public class PurityHeraldModel extends EntityModel<PurityHeraldRenderState> implements ArmedModel {

	/**
	 * The child named "root", not the top-level part passed to the constructor; every limb is its
	 * direct child, so moving it moves the whole figure.
	 */
	private final ModelPart root;
	private final ModelPart head;
	private final ModelPart body;
	private final ModelPart left_arm;
	private final ModelPart right_arm;
	private final ModelPart left_leg;
	private final ModelPart right_leg;

	/**
	 * Both animations are baked once against the top-level part and reused every frame.
	 */
	private final KeyframeAnimation walkingAnimation;
	private final KeyframeAnimation idleAnimation;

	public PurityHeraldModel(ModelPart root) {
		super(root);
		// getChild finds parts by the names given in createBodyLayer, so renaming a part there
		// needs the same change here.
		this.root = root.getChild("root");
		this.head = this.root.getChild("head");
		this.body = this.root.getChild("body");
		this.left_arm = this.root.getChild("left_arm");
		this.right_arm = this.root.getChild("right_arm");
		this.left_leg = this.root.getChild("left_leg");
		this.right_leg = this.root.getChild("right_leg");

		this.walkingAnimation = PurityHeraldAnimations.WALKING.bake(root);
		this.idleAnimation = PurityHeraldAnimations.IDLE.bake(root);
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// A Y offset of 24 puts the root at the model's ground line, so the children use negative
		// Y offsets to stand upward from the feet.
		PartDefinition root = partdefinition.addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));
		root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(33, 0).addBox(-4.0143F, 1.0357F, -3.8857F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
				.texOffs(0, 24).addBox(-5.0143F, 0.0357F, -4.8857F, 10.0F, 1.0F, 10.0F, new CubeDeformation(0.0F))
				.texOffs(33, 17).addBox(-0.4143F, -1.9643F, -5.8857F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(0, 53).addBox(-5.0143F, -1.9643F, -5.8857F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(5, 58).addBox(3.8857F, -1.9643F, -5.8857F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(10, 58).addBox(3.8857F, -1.9643F, 5.1143F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(35, 53).addBox(-0.3143F, -1.9643F, 5.1143F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(0, 58).addBox(-4.9143F, -1.9643F, 5.1143F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(5, 53).addBox(-6.0143F, -1.9643F, 3.0143F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(10, 53).addBox(-6.0143F, -1.9643F, -0.6857F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(15, 53).addBox(-6.0143F, -1.9643F, -4.2857F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(20, 53).addBox(4.9857F, -1.9643F, 3.0143F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(25, 53).addBox(4.9857F, -1.9643F, -0.6857F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(30, 53).addBox(4.9857F, -1.9643F, -4.2857F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0143F, -33.0357F, -0.1143F));

		PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 36).addBox(-4.0667F, -11.9797F, -2.1634F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0667F, -12.0203F, 0.1634F));

		// The two body_r parts are zero-depth planes tilted about X (about -8 and 6 degrees), one
		// in front of the torso and one behind it.
		body.addOrReplaceChild("body_r1", CubeListBuilder.create().texOffs(24, 58).addBox(-4.0F, -6.0F, 0.0F, 8.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.0667F, 5.9594F, -3.0732F, -0.1396F, 0.0F, 0.0F));

		body.addOrReplaceChild("body_r2", CubeListBuilder.create().texOffs(1, 0).addBox(-7.5F, -12.0F, 0.0F, 15.0F, 24.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.1333F, 0.0203F, 3.2366F, 0.1047F, 0.0F, 0.0F));

		root.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(25, 36).addBox(-2.0F, -6.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(6.0F, -18.155F, -0.0025F));

		root.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(41, 17).addBox(-2.0F, -6.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(-6.0F, -18.155F, 0.0025F));

		root.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(42, 34).addBox(-2.0F, -6.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(2.0F, -6.0324F, -0.0538F));

		root.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(42, 51).addBox(-2.0F, -6.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(-2.0F, -6.0324F, -0.0462F));

		// The texture size must match the 128 by 128 image so the texOffs coordinates land on the
		// right pixels.
		return LayerDefinition.create(meshdefinition, 128, 128);
	}

	@Override
	public void setupAnim(PurityHeraldRenderState state) {
		// Parts keep last frame's rotations and offsets in their mutable fields, so everything is
		// reset before any pose is written; without this, changes would pile up across frames.
		this.root().getAllParts().forEach(ModelPart::resetPose);
		this.applyHeadRotation(state.yRot, state.xRot);

		this.walkingAnimation.applyWalk(state.walkAnimationPos, state.walkAnimationSpeed, 2.0F, 1.0F);

		// The idle animation plays from the state's AnimationState, with ageInTicks as its clock.
		this.idleAnimation.apply(state.idleAnimationState, state.ageInTicks, 1.0F);
	}

	/**
	 * Takes degrees from the render state, writes radians and forces z roll to zero. Example: a
	 * yaw of 50 clamps to 30, about 0.524 radians; a pitch of -40 becomes -25, about -0.436.
	 */
	private void applyHeadRotation(float headYaw, float headPitch) {
		// Clamp head yaw and pitch (degrees)
		headYaw = Mth.clamp(headYaw, -30.0F, 30.0F);
		headPitch = Mth.clamp(headPitch, -25.0F, 45.0F);

		float yawRadians = headYaw * Mth.DEG_TO_RAD;
		float pitchRadians = headPitch * Mth.DEG_TO_RAD;

		this.head.yRot = yawRadians;
		this.head.xRot = pitchRadians;
		this.head.zRot = 0F;
	}

	private ModelPart getArm(HumanoidArm humanoidArm) {
		// Any side other than LEFT selects the right arm.
		return humanoidArm == HumanoidArm.LEFT ? left_arm : right_arm;
	}

	@Override
	public void translateToHand(EntityRenderState state, HumanoidArm side, PoseStack poseStack) {
		ModelPart arm = this.getArm(side);
		// The root transform goes first and the arm's second, matching the part hierarchy;
		// reversing them would measure the item from the wrong origin.
		this.root.translateAndRotate(poseStack);
		arm.translateAndRotate(poseStack);

		// Offsets are in blocks, so 1/16 is one model pixel: the right hand moves +1 pixel on x
		// and the left -1, and both move -3 on y, after the arm's rotation.
		float xOffset = (side == HumanoidArm.RIGHT) ? 1F / 16F : -1F / 16F;
		float yOffset = -3F / 16F;
		float zOffset = 0.0F;

		poseStack.translate(xOffset, yOffset, zOffset);
	}
}
