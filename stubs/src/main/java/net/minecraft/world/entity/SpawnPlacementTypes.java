// Stand-in for Minecraft's SpawnPlacementTypes: the vanilla spawn placement types.
package net.minecraft.world.entity;

/**
 * Each constant here is an empty marker that carries only a name in toString.
 */
public interface SpawnPlacementTypes {
    SpawnPlacementType NO_RESTRICTIONS = new SpawnPlacementType() {
        @Override
        public String toString() {
            return "no_restrictions";
        }
    };
    SpawnPlacementType IN_WATER = new SpawnPlacementType() {
        @Override
        public String toString() {
            return "in_water";
        }
    };
    SpawnPlacementType IN_LAVA = new SpawnPlacementType() {
        @Override
        public String toString() {
            return "in_lava";
        }
    };
    SpawnPlacementType ON_GROUND = new SpawnPlacementType() {
        @Override
        public String toString() {
            return "on_ground";
        }
    };
}
