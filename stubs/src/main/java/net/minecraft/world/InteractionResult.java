// Stand-in for Minecraft's InteractionResult: the outcome of using an item or an entity.
package net.minecraft.world;

public interface InteractionResult {
    InteractionResult SUCCESS = new Simple("SUCCESS", true);
    InteractionResult SUCCESS_SERVER = new Simple("SUCCESS_SERVER", true);
    InteractionResult CONSUME = new Simple("CONSUME", true);
    InteractionResult FAIL = new Simple("FAIL", false);
    InteractionResult PASS = new Simple("PASS", false);

    String name();

    boolean consumesAction();

    record Simple(String name, boolean consumesAction) implements InteractionResult {
        @Override
        public String toString() {
            return name;
        }
    }
}
