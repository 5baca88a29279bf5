// Stand-in for Minecraft's SoundType: the named set of sounds a block makes (sound is not rebuilt; only the name is kept).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType EMPTY = new SoundType("empty");
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType GRASS = new SoundType("grass");
    public static final SoundType GRAVEL = new SoundType("gravel");
    public static final SoundType MUD = new SoundType("mud");
    public static final SoundType ROOTS = new SoundType("roots");
    public static final SoundType FUNGUS = new SoundType("fungus");
    public static final SoundType DEEPSLATE = new SoundType("deepslate");
    public static final SoundType BASALT = new SoundType("basalt");
    public static final SoundType STONE_BRICKS = new SoundType("stone_bricks");
    public static final SoundType CHERRY_LEAVES = new SoundType("cherry_leaves");
    public static final SoundType AMETHYST = new SoundType("amethyst");
    public static final SoundType GLASS = new SoundType("glass");

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
