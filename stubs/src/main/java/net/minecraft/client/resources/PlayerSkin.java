// Stand-in for Minecraft's PlayerSkin: only its Model (the two player body shapes).
package net.minecraft.client.resources;

public final class PlayerSkin {
    private PlayerSkin() {
    }

    public enum Model {
        SLIM("slim"),
        WIDE("default");

        private final String id;

        Model(String id) {
            this.id = id;
        }

        public String id() {
            return this.id;
        }
    }
}
