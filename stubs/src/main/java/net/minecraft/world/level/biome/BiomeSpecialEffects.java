// Stand-in for Minecraft's BiomeSpecialEffects: a biome's colours (water colour and optional others).
package net.minecraft.world.level.biome;

import java.util.Optional;

public record BiomeSpecialEffects(int waterColor, Optional<Integer> foliageColorOverride, Optional<Integer> grassColorOverride) {

    public static class Builder {
        private Integer waterColor;
        private Optional<Integer> foliageColorOverride = Optional.empty();
        private Optional<Integer> grassColorOverride = Optional.empty();

        public Builder waterColor(int waterColor) {
            this.waterColor = waterColor;
            return this;
        }

        public Builder foliageColorOverride(int color) {
            this.foliageColorOverride = Optional.of(color);
            return this;
        }

        public Builder grassColorOverride(int color) {
            this.grassColorOverride = Optional.of(color);
            return this;
        }

        public BiomeSpecialEffects build() {
            if (this.waterColor == null) {
                throw new IllegalStateException("Missing 'water' colour");
            }
            return new BiomeSpecialEffects(this.waterColor, this.foliageColorOverride, this.grassColorOverride);
        }
    }
}
