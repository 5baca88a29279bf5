// Stand-in for Minecraft's ArmedEntityRenderState: main arm and the items in both hands.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

public class ArmedEntityRenderState extends LivingEntityRenderState {
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
    public final ItemStackRenderState rightHandItem = new ItemStackRenderState();
    public final ItemStackRenderState leftHandItem = new ItemStackRenderState();

    public static void extractArmedEntityRenderState(LivingEntity entity, ArmedEntityRenderState state,
                                                     ItemModelResolver itemModelResolver, float partialTick) {
        // Minecraft uses the entity's main arm and the item held by each arm, not always right.
        state.mainArm = HumanoidArm.RIGHT;
        itemModelResolver.updateForLiving(state.rightHandItem, entity.getMainHandItem(), entity);
        itemModelResolver.updateForLiving(state.leftHandItem, entity.getOffhandItem(), entity);
    }
}
