// Stand-in for Minecraft's EquipmentClientInfo: equipment asset layers by kind of wearer.
package net.minecraft.client.resources.model;

public final class EquipmentClientInfo {
    private EquipmentClientInfo() {
    }

    /**
     * Holds only some of Minecraft's layer types; for example, saddle layers other than the
     * horse's are absent.
     */
    public enum LayerType {
        HUMANOID("humanoid"),
        HUMANOID_LEGGINGS("humanoid_leggings"),
        WINGS("wings"),
        WOLF_BODY("wolf_body"),
        HORSE_BODY("horse_body"),
        LLAMA_BODY("llama_body"),
        HORSE_SADDLE("horse_saddle");

        private final String id;

        LayerType(String id) {
            this.id = id;
        }

        public String getSerializedName() {
            return this.id;
        }
    }
}
