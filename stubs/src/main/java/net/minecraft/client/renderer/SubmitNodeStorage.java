// Stand-in for Minecraft's SubmitNodeStorage: records every submission (order, kind, render type, what, vertex count).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps every submission in one flat list for inspection; Minecraft's storage groups submits by
 * order for later drawing and has no such list.
 */
public class SubmitNodeStorage implements SubmitNodeCollector {
    private final List<Submission> submissions = new ArrayList<>();

    public record Submission(int order, String kind, RenderType renderType, Object what, int vertices,
                             int packedLight, float[] pose) {
    }

    public List<Submission> submissions() {
        return Collections.unmodifiableList(this.submissions);
    }

    public void clear() {
        this.submissions.clear();
    }

    @Override
    public OrderedSubmitNodeCollector order(int order) {
        return new Ordered(order);
    }

    @Override
    public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType,
                                int packedLight, int packedOverlay, int outlineColor) {
        this.order(0).submitModel(model, state, poseStack, renderType, packedLight, packedOverlay, outlineColor);
    }

    @Override
    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        this.order(0).submitCustomGeometry(poseStack, renderType, renderer);
    }

    @Override
    public void submitItem(PoseStack poseStack, ItemStack stack, int packedLight, int packedOverlay, int outlineColor) {
        this.order(0).submitItem(poseStack, stack, packedLight, packedOverlay, outlineColor);
    }

    private final class Ordered implements OrderedSubmitNodeCollector {
        private final int order;

        Ordered(int order) {
            this.order = order;
        }

        @Override
        public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType,
                                    int packedLight, int packedOverlay, int outlineColor) {
            submissions.add(new Submission(order, "model", renderType, model, 0, packedLight, poseStack.last().pose()));
        }

        @Override
        public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
            // Runs the geometry renderer at once and only counts its vertices; Minecraft's storage
            // keeps the renderer to draw later.
            CountingConsumer consumer = new CountingConsumer();
            renderer.render(poseStack.last(), consumer);
            submissions.add(new Submission(order, "custom_geometry", renderType, null, consumer.vertices, 0, poseStack.last().pose()));
        }

        @Override
        public void submitItem(PoseStack poseStack, ItemStack stack, int packedLight, int packedOverlay, int outlineColor) {
            submissions.add(new Submission(order, "item", null, stack, 0, packedLight, poseStack.last().pose()));
        }
    }

    private static final class CountingConsumer implements VertexConsumer {
        int vertices;

        @Override
        public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
            this.vertices++;
            return this;
        }

        @Override
        public VertexConsumer setColor(int argb) {
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer setOverlay(int overlay) {
            return this;
        }

        @Override
        public VertexConsumer setLight(int light) {
            return this;
        }

        @Override
        public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
            return this;
        }
    }
}
