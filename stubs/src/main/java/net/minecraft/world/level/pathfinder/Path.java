// Stand-in for Minecraft's Path: the nodes to a target and whether they reach it (no real pathfinding here).
package net.minecraft.world.level.pathfinder;

import java.util.List;
import net.minecraft.core.BlockPos;
import org.jspecify.annotations.Nullable;

public class Path {
    private final List<Node> nodes;
    private final BlockPos target;
    private final boolean reached;
    private int nextNodeIndex;

    public Path(List<Node> nodes, BlockPos target, boolean reached) {
        this.nodes = nodes;
        this.target = target;
        this.reached = reached;
    }

    public BlockPos getTarget() {
        return target;
    }

    public @Nullable Node getNode(int index) {
        return index >= 0 && index < nodes.size() ? nodes.get(index) : null;
    }

    public @Nullable Node getEndNode() {
        return nodes.isEmpty() ? null : nodes.get(nodes.size() - 1);
    }

    public boolean isDone() {
        return nextNodeIndex >= nodes.size();
    }
}
