// Stand-in for Minecraft's SoundType: the named set of sounds a block makes (sound is not rebuilt; only the name is kept).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType EMPTY = new SoundType("empty");
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType GRASS = new SoundType("grass");
    public static final SoundType GRAVEL = new SoundType("gravel");
    public static final SoundType MUD = new SoundType("mud");
    public static final SoundType STONE_BRICKS = new SoundType("stone_bricks");

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
