// Stand-in for Minecraft's ModelPart: a baked part with cubes, named children, a pose and its initial pose.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.function.Function;

/**
 * Minecraft's ModelPart also renders its cubes. This stub only stores them, so nothing is ever
 * drawn.
 */
public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public float xScale = 1.0F;
    public float yScale = 1.0F;
    public float zScale = 1.0F;
    public boolean visible = true;
    public boolean skipDraw;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public PartPose storePose() {
        return new PartPose(x, y, z, xRot, yRot, zRot, xScale, yScale, zScale);
    }

    public void setInitialPose(PartPose pose) {
        this.initialPose = pose;
    }

    public void resetPose() {
        this.loadPose(this.initialPose);
    }

    public void loadPose(PartPose pose) {
        this.x = pose.x();
        this.y = pose.y();
        this.z = pose.z();
        this.xRot = pose.xRot();
        this.yRot = pose.yRot();
        this.zRot = pose.zRot();
        this.xScale = pose.xScale();
        this.yScale = pose.yScale();
        this.zScale = pose.zScale();
    }

    public void setPos(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void copyFrom(ModelPart other) {
        this.loadPose(other.storePose());
    }

    public ModelPart getChild(String name) {
        ModelPart child = this.children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public Map<String, ModelPart> children() {
        return Collections.unmodifiableMap(this.children);
    }

    public List<Cube> cubes() {
        return Collections.unmodifiableList(this.cubes);
    }

    public boolean isEmpty() {
        return this.cubes.isEmpty();
    }

    public List<ModelPart> getAllParts() {
        List<ModelPart> out = new ArrayList<>();
        out.add(this);
        for (ModelPart child : this.children.values()) {
            out.addAll(child.getAllParts());
        }
        return out;
    }

    /**
     * Unlike Minecraft's lookup, "root" never gives this part here. Descendants are searched depth
     * first, and the first name match wins.
     */
    public Function<String, ModelPart> createPartLookup() {
        return name -> this.findByName(name);
    }

    private ModelPart findByName(String name) {
        ModelPart direct = this.children.get(name);
        if (direct != null) {
            return direct;
        }
        for (ModelPart child : this.children.values()) {
            ModelPart found = child.findByName(name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(this.x / 16.0F, this.y / 16.0F, this.z / 16.0F);
        poseStack.rotateZYX(this.zRot, this.yRot, this.xRot);
        if (this.xScale != 1.0F || this.yScale != 1.0F || this.zScale != 1.0F) {
            poseStack.scale(this.xScale, this.yScale, this.zScale);
        }
    }

    public int countVisibleCubes() {
        if (!this.visible) {
            return 0;
        }
        int n = this.skipDraw ? 0 : this.cubes.size();
        for (ModelPart child : this.children.values()) {
            n += child.countVisibleCubes();
        }
        return n;
    }

    public record Cube(int texU, int texV, float minX, float minY, float minZ, float maxX, float maxY, float maxZ, boolean mirror) {
    }
}
